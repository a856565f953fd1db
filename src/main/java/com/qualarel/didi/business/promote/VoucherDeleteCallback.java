/*
 * Receives the delete response and hands it to DeleteResultRunnable on the UI thread, because that
 * runnable changes the list and its views; once the fragment is detached the response is dropped.
 */
package com.qualarel.didi.business.promote;

import android.app.Activity;

import com.qualarel.didi.business.common.net.ResponseListener;

class VoucherDeleteCallback implements ResponseListener {
    private final int position;
    final PromoteRecordFragment fragment;

    VoucherDeleteCallback(PromoteRecordFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DeleteResultRunnable(this, response, position));
    }
}
