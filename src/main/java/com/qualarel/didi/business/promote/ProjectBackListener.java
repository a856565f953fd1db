/*
 * Click listener that passes a click on its view to the SendVoucherSupportProject activity's
 * standard back handling.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ProjectBackListener implements View.OnClickListener{
    final SendVoucherSupportProject activity;

    ProjectBackListener(SendVoucherSupportProject activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
