/*
 * Click handler for the turnover screen's back control. It routes the click to the activity's
 * onBackPressed, the same path as the system back key.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class TurnoverBackListener implements View.OnClickListener {

    final BusinessTurnoverActivity activity;

    TurnoverBackListener(BusinessTurnoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
