/*
 * Resend button handler for the second change-phone step; it asks the activity to send a code to
 * the phone number it stores.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingChangePhoneTwoResendListener implements View.OnClickListener {

    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoResendListener(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onClick(View v) {
        two.sendCode(two.phone);
    }
}
