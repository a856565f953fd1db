/*
 * Click listener for a back control on the CashRedPay screen; a click runs the activity's normal
 * back handling.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class CashRedBackListener implements View.OnClickListener {
    final CashRedPay activity;

    CashRedBackListener(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
