/*
 * Runnable that shows the "info" string of a parsed JSON response as a short tip toast on the
 * second change-phone screen, reading that string only when run executes.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class PersonalSettingChangePhoneTwoInfoTask implements Runnable {
    final PersonalSettingChagePhoneTwo two;
    private final SafeJsonReader helper;

    PersonalSettingChangePhoneTwoInfoTask(PersonalSettingChagePhoneTwo two, SafeJsonReader helper) {
        this.two = two;
        this.helper = helper;
    }

    @Override
    public void run() {
        TipsToast.show(two, helper.getString("info"), Toast.LENGTH_SHORT);
    }
}
