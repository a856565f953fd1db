/*
 * Runnable that shows the shared network-timeout text as a short tip toast on the first
 * change-phone screen.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class PersonalSettingChangePhoneOneNetErrorTask implements Runnable {
    final PersonalSettingChagePhoneOne one;

    PersonalSettingChangePhoneOneNetErrorTask(PersonalSettingChagePhoneOne one) {
        this.one = one;
    }

    @Override
    public void run() {
        TipsToast.show(one, NetworkMessages.networkTimeoutText(), Toast.LENGTH_SHORT);
    }
}
