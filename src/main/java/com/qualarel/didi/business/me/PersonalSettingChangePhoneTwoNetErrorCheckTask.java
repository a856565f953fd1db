package com.qualarel.didi.business.me;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class PersonalSettingChangePhoneTwoNetErrorCheckTask implements Runnable {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoNetErrorCheckTask(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void run() {
        TipsToast.show(two, NetworkMessages.networkTimeoutText(), 0);
    }
}
