package com.qualarel.didi.business.common.cityselection;

import android.view.View;

/**
 * Back button handler that delegates to activity's back handling.
 */
class BackButtonListener implements View.OnClickListener {
    final CitySelectList activity;

    BackButtonListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so this button and the system back key share one path.
        this.activity.onBackPressed();
    }
}
