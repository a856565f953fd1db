/*
 * Opens the feedback screen from the about page with a plain intent, built from the activity's
 * context field, that carries no extras.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

/**跳转到意见反馈界面
 * @see com.qualarel.didi.business.me.PersonalSettingAbout*/
class AboutFeedbackClickListener implements View.OnClickListener {
    final PersonalSettingAbout activity;

    AboutFeedbackClickListener(PersonalSettingAbout ref) {
        this.activity = ref;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PersonalSettingFeedback.class);
        activity.startActivity(intent);
    }
}
