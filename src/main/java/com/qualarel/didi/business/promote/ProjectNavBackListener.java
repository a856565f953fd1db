/*
 * Navigation click listener for SendVoucherSupportProject; any click runs the activity's
 * onBackPressed, just like the system back button.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ProjectNavBackListener implements View.OnClickListener {

    final SendVoucherSupportProject activity;

    ProjectNavBackListener(SendVoucherSupportProject activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
