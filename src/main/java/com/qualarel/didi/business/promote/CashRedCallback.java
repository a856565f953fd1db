/*
 * Network response listener for the cash red-packet screen that hands each response to a
 * VoucherPayFinishTask run on that screen's UI thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

class CashRedCallback implements ResponseListener{
    final CashRedInfo info;

    CashRedCallback(CashRedInfo info) {
        this.info = info;
    }

    @Override
    public void onResult(Response response) {
        info.runOnUiThread(new VoucherPayFinishTask(this, response));
    }
}
