/*
 * Click handler that makes a view act as the back button of BusinessCheckComboActivity by passing
 * each click to that activity's onBackPressed.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class CheckComboBackClickListener implements View.OnClickListener {
    final BusinessCheckComboActivity activity;

    CheckComboBackClickListener(BusinessCheckComboActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
