/*
 * Opens the PromoteRecord screen from the payment result screen on click, launching it with the
 * boolean extra is_from_pay set to true.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

/**
 * 进入红包记录
 */
class CashRedPayResultRecordListener implements View.OnClickListener {
    final CashRedPayResult activity;

    CashRedPayResultRecordListener(CashRedPayResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PromoteRecord.class);
        intent.putExtra("is_from_pay", true);
        activity.startActivity(intent);
    }
}
