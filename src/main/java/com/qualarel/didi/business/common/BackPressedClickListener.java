/*
 * Routes a click to the location activity's onBackPressed, so that activity's own back handling
 * decides what happens.
 */
package com.qualarel.didi.business.common;

import android.view.View;

class BackPressedClickListener implements View.OnClickListener {

    final LocationActivity activity;

    BackPressedClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
