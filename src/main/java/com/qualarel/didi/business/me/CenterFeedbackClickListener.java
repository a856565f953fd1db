/*
 * Opens the feedback screen from the settings center with a plain intent, using the activity
 * itself as the context.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class CenterFeedbackClickListener implements View.OnClickListener {
    final PersonalSettingCenter activity;
    CenterFeedbackClickListener(PersonalSettingCenter ref) {
        activity = ref;
    }
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, PersonalSettingFeedback.class);
        activity.startActivity(intent);
    }
}
