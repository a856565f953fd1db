/*
 * Opens the about screen from the settings center on click, building the intent from the center's
 * context field rather than from the activity itself.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonalSettingCenterAboutListener implements View.OnClickListener {
    final PersonalSettingCenter center;

    PersonalSettingCenterAboutListener(PersonalSettingCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(center.context, PersonalSettingAbout.class);
        center.startActivity(intent);
    }
}
