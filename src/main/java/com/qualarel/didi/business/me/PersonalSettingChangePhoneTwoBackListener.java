/*
 * Back button handler for the second change-phone step, delegating to the activity's onBackPressed
 * so its back handling applies.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingChangePhoneTwoBackListener implements View.OnClickListener {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoBackListener(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onClick(View v) {
        two.onBackPressed();
    }

}
