/*
 * Receives a response for the send screen and runs CashRedSendStatusRunnable with it on the UI
 * thread, where its data becomes cityCode.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

class CashRedSendResultCallback implements ResponseListener {
    final CashRedSend send;

    CashRedSendResultCallback(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onResult(Response result) {
        send.runOnUiThread(new CashRedSendStatusRunnable(this, result));
    }
}
