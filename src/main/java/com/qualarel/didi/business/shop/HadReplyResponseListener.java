/*
 * Forwards a network response to the fragment's handler as a message, with arg1 carrying the
 * constructor's code and obj carrying the response.
 */
package com.qualarel.didi.business.shop;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

class HadReplyResponseListener implements ResponseListener {
    final HadReplyFragment fragment;
    private final int arg;

    HadReplyResponseListener(HadReplyFragment fragment, int arg) {
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        // With no handler, the response is dropped without notice.
        if (fragment.handler != null) {
            Message msg = fragment.handler.obtainMessage();
            msg.arg1 = arg;
            msg.obj = response;
            fragment.handler.sendMessage(msg);
        }
    }
}
