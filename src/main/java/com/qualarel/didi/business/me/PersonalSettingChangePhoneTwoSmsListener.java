/*
 * SMS code listener for the second change-phone step that fills the code box with the received
 * code and places the cursor after its last character.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.login.SMSBroadcastReceiver;

class PersonalSettingChangePhoneTwoSmsListener implements SMSBroadcastReceiver.SmsCodeListener {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoSmsListener(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onCodeReceived(String code) {
        two.codeEdit.setText(code);
        two.codeEdit.setSelection(code.length());
    }
}
