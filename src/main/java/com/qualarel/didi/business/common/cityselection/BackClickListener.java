/*
 * Forwards a tap on its view to the activity's onBackPressed, so the button takes the same path as
 * the system back key.
 */
package com.qualarel.didi.business.common.cityselection;

import android.view.View;

/**
 * Back button that reuses back press behavior.
 */
class BackClickListener implements View.OnClickListener {
    final CitySelectList activity;

    BackClickListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
