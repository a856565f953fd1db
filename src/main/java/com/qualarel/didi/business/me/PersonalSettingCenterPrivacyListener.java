/*
 * Opens the privacy screen, PersonalSettingPR, from the settings center on click, using the center
 * activity as the intent's context.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonalSettingCenterPrivacyListener implements View.OnClickListener {
    final PersonalSettingCenter center;

    PersonalSettingCenterPrivacyListener(PersonalSettingCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(center, PersonalSettingPR.class);
        center.startActivity(intent);
    }
}
