/*
 * Response listener for the change-password screen that passes each response to the screen's
 * handler as a message, with the action in arg1 and the response in obj, so the handler's thread
 * processes it. With a null handler the response is dropped.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

class PersonalSettingModifyPasswordResultCallback implements ResponseListener {

    final PersonalSettingModifyPassword password;
    private final int action;

    PersonalSettingModifyPasswordResultCallback(PersonalSettingModifyPassword password, int action) {
        this.password = password;
        this.action = action;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        if (password.handler != null) {
            Message message = password.handler.obtainMessage();
            message.arg1 = action;
            message.obj = response;
            password.handler.sendMessage(message);
        }
    }
}
