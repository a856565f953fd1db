/*
 * Back button handler for the feedback screen, delegating to its onBackPressed so that the
 * screen's back handling applies.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingFeedbackBackListener implements View.OnClickListener {
    final PersonalSettingFeedback feedback;

    PersonalSettingFeedbackBackListener(PersonalSettingFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        feedback.onBackPressed();
    }
}
