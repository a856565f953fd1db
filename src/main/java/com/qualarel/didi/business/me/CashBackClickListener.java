/*
 * Back button listener for PersonalCashRecord that routes a click through the activity's normal
 * back handling.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class CashBackClickListener implements View.OnClickListener {
    final PersonalCashRecord owner;
    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

    CashBackClickListener(PersonalCashRecord personalCashRecord) {
        owner = personalCashRecord;
    }

}
