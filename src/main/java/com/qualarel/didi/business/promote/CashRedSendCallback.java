/*
 * Receives the red-packet send response and runs CashRedPayStartRunnable with it on the
 * CashRedSend activity's UI thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 发红包提交返回
 */
class CashRedSendCallback implements ResponseListener {
    final CashRedSend send;

    CashRedSendCallback(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onResult(Response result) {
        send.runOnUiThread(new CashRedPayStartRunnable(this, result));

    }
}
