/*
 * Back button handler for the payment result screen that goes through onBackPressed, so the
 * activity's normal back handling applies.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class CashRedPayResultBackListener implements View.OnClickListener {
    final CashRedPayResult activity;

    CashRedPayResultBackListener(CashRedPayResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
