/*
 * Sends a back-control tap on the about screen to the activity's own back handling.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
    final PersonalSettingAbout activity;

    AboutBackClickListener(PersonalSettingAbout ref) {
        this.activity = ref;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
