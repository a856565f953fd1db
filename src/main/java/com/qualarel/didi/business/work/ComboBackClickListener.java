/*
 * Click handler that makes a view act as the back button of BusinessComboActivity by calling its
 * onBackPressed.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class ComboBackClickListener implements View.OnClickListener {
    final BusinessComboActivity activity;

    ComboBackClickListener(BusinessComboActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
