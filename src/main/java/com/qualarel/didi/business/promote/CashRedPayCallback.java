/*
 * Forwards a payment-status query response, with the view it was created with, to
 * CashRedPayStatusRunnable on the CashRedPayResult activity's UI thread.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 支付状态查询返回
 */
class CashRedPayCallback implements ResponseListener {
    final CashRedPayResult activity;
    private final View view;

    CashRedPayCallback(CashRedPayResult activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResult(Response result) {
        activity.runOnUiThread(new CashRedPayStatusRunnable(this, result, view));

    }
}
