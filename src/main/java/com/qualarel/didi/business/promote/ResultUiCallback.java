/*
 * Response listener for the send-voucher request that runs a PromoteRecordJumpTask with each
 * response on SendVoucherForClient's UI thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

class ResultUiCallback implements ResponseListener{
    final SendVoucherForClient client;

    ResultUiCallback(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onResult(Response response) {
        client.runOnUiThread(new PromoteRecordJumpTask(this, response));
    }
}
