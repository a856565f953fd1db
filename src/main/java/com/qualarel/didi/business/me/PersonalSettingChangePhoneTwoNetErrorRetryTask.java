/*
 * Runnable that shows the shared network-timeout text as a short tip toast on the second
 * change-phone screen, the step's activity serving as context.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class PersonalSettingChangePhoneTwoNetErrorRetryTask implements Runnable {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoNetErrorRetryTask(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void run() {
        TipsToast.show(two, NetworkMessages.networkTimeoutText(), Toast.LENGTH_SHORT);
    }
}
