package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingChangePhoneTwoSendCodeTask implements Runnable {
    final PersonalSettingChagePhoneTwo two;
    private final String phone;
    private final LoadingToast.LoadState callback;

    PersonalSettingChangePhoneTwoSendCodeTask(PersonalSettingChagePhoneTwo two, String phone, LoadingToast.LoadState callback) {
        this.two = two;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingToast.showLoadingToast(two, phone, Toast.LENGTH_SHORT, callback);
    }
}
