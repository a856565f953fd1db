/*
 * Runnable that shows the "info" string of a parsed JSON response as a short tip toast on the
 * first change-phone screen, reading that string only when run executes.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class PersonalSettingChangePhoneOneInfoTask implements Runnable {
    final PersonalSettingChagePhoneOne one;
    private final SafeJsonReader helper;

    PersonalSettingChangePhoneOneInfoTask(PersonalSettingChagePhoneOne one, SafeJsonReader helper) {
        this.one = one;
        this.helper = helper;
    }

    @Override
    public void run() {
        TipsToast.show(one, helper.getString("info"), Toast.LENGTH_SHORT);
    }
}
