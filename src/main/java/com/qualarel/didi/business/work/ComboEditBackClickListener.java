/*
 * Sends a click on the edit screen's back control through the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

class ComboEditBackClickListener implements OnClickListener {
    final BusinessEditComboContentActivity activity;

    ComboEditBackClickListener(BusinessEditComboContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {

        activity.onBackPressed();

    }
}
