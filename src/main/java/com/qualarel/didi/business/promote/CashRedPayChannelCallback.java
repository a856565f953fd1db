/*
 * Reacts to payment channel callbacks for the CashRedPay screen by closing its loading dialog in
 * all three cases.
 */
package com.qualarel.didi.business.promote;

import android.text.TextUtils;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;

import java.util.HashMap;

class CashRedPayChannelCallback implements PayCallback {

    final CashRedPay activity;

    CashRedPayChannelCallback(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onPayStatus(PayChannel channel, PayModel payModel, String status, String info) {
        // Any reported status leads to the result screen; neither status nor info is checked.
        activity.dismissLoading();
        activity.goToResult();
    }

    @Override
    public void onPayError(PayChannel channel, PayModel payModel, String status, String info) {
        // An error only logs the status and message, so the pay screen stays open.
        activity.dismissLoading();
        AppLog.error("CashRedPay", "result:" + status + "----msg:" + info);
        TextUtils.isEmpty(info);
    }

    @Override
    public void startPay(String status, String info, HashMap prePayResult) {
        activity.dismissLoading();
    }
}
