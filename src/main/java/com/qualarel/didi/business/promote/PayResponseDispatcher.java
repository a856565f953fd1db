/*
 * Callback for the order-status request that moves every response onto the UI thread. It wraps the
 * response in a PayStatusUpdateRunnable, which writes to CashRedPay views.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;

/**
 * 在主线程中处理响应
 */
 class PayResponseDispatcher implements ResponseListener {

    final CashRedPay activity;

    PayResponseDispatcher(CashRedPay cashRedPay) {
        this.activity = cashRedPay;
    }

    @Override
    public void onResult(Response response) {
        activity.runOnUiThread(new PayStatusUpdateRunnable(this, response));
    }

}
