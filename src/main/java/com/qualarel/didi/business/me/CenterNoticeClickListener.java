/*
 * Opens the notice settings screen from the settings center, building the intent from the
 * activity's context field rather than from the activity.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class CenterNoticeClickListener implements View.OnClickListener {
    final PersonalSettingCenter activity;
    CenterNoticeClickListener(PersonalSettingCenter ref) {
        activity = ref;
    }
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity.context, PersonalSettingNotice.class);
        activity.startActivity(intent);
    }
}
