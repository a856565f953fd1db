/*
 * Back button for PromoteRecord. Clicking runs the activity's normal back handling.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class RecordBackClickListener implements View.OnClickListener {
    final PromoteRecord activity;

    RecordBackClickListener(PromoteRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
