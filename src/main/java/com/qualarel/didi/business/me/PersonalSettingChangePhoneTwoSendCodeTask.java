/*
 * Runnable that shows a loading toast on the second change-phone screen with the given message and
 * load state, for a short duration.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingChangePhoneTwoSendCodeTask implements Runnable {
    final PersonalSettingChagePhoneTwo two;
    private final String message;
    private final LoadingToast.LoadState state;

    PersonalSettingChangePhoneTwoSendCodeTask(PersonalSettingChagePhoneTwo two, String message, LoadingToast.LoadState state) {
        this.two = two;
        this.message = message;
        this.state = state;
    }

    @Override
    public void run() {
        LoadingToast.showLoadingToast(two, message, Toast.LENGTH_SHORT, state);
    }
}
