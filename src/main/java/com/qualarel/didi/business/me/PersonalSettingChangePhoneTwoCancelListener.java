/*
 * Cancel button handler for the second change-phone step; it acts the same as back by calling the
 * activity's onBackPressed.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingChangePhoneTwoCancelListener implements View.OnClickListener {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoCancelListener(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onClick(View v) {
        two.onBackPressed();
    }
}
