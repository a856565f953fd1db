/*
 * Response listener for the second change-phone step that logs the raw data and routes by the
 * action it was built with. ACTION_SEND_CODE goes to onVerifyCodeResult, ACTION_BIND_PHONE goes to
 * onSendCodeResult and ACTION_BIND_THIRD_PARTY goes to onBindResult. Any other action is only
 * logged.
 */
package com.qualarel.didi.business.me;

import android.util.Log;

import com.qualarel.didi.business.common.net.ResponseListener;

class PersonalSettingChangePhoneTwoResultCallback implements ResponseListener {

    final PersonalSettingChagePhoneTwo two;
    private final int action;

    PersonalSettingChangePhoneTwoResultCallback(PersonalSettingChagePhoneTwo two, int action) {
        this.two = two;
        this.action = action;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Log.i("dev", response.getData());
        if (action == two.ACTION_SEND_CODE) {
            two.onVerifyCodeResult(response);
        } else if (action == two.ACTION_BIND_PHONE) {
            two.onSendCodeResult(response);
        } else if (action == two.ACTION_BIND_THIRD_PARTY) {
            two.onBindResult(response);
        }
    }

}
