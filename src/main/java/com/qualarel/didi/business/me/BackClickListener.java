/*
 * Sends a view click to the PersonalInfo screen's back handling, so the click behaves like the
 * system back key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PersonalInfo personalInfo;

    BackClickListener(PersonalInfo personalInfo)  {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View v) {
        personalInfo.onBackPressed();
    }
}
