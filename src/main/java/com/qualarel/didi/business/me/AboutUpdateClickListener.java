/*
 * Opens the update screen, copying the version info, url and intro text the about activity
 * currently holds into the verInfo, verUrl and verIntro extras.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class AboutUpdateClickListener implements View.OnClickListener {
    final PersonalSettingAbout activity;

    AboutUpdateClickListener(PersonalSettingAbout ref) {
        this.activity = ref;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, PersonalSettingUpdate.class);
        intent.putExtra("verInfo", activity.versionInfo);
        intent.putExtra("verUrl", activity.url);
        intent.putExtra("verIntro", activity.intro);
        activity.startActivity(intent);
    }
}
