/*
 * Network response listener for the first change-phone step that passes every result unchanged to
 * the activity's handleCodeResult.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;

class PersonalSettingChangePhoneOneResultListener implements ResponseListener {
    final PersonalSettingChagePhoneOne one;

    PersonalSettingChangePhoneOneResultListener(PersonalSettingChagePhoneOne one) {
        this.one = one;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        one.handleCodeResult(response);
    }
}
