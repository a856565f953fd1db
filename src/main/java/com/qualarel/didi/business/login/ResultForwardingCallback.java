/*
 * Network callback that forwards each response to the Login owner's result handler, tagged with
 * the result code given at construction.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 匿名ResponseListener封装,将网络请求返回结果转发到handler
 */

class ResultForwardingCallback implements ResponseListener {
    final Login owner;
    private final int resultCode;

    ResultForwardingCallback(Login owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void onResult(ResponseListener.Response res) {
        // If the handler is null, the response is dropped without any error.
        if (owner.resultHandler != null) {
            Message msg = owner.resultHandler.obtainMessage();
            // arg1 carries the request kind, so one handler can tell apart replies from different
            // requests.
            msg.arg1 = this.resultCode;
            msg.obj = res;
            owner.resultHandler.sendMessage(msg);
        }
    }

}
