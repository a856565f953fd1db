/*
 * Receives the register-and-set-password response for SettingPwdFragment and forwards it as a
 * Message to the fragment's handler. The response body is parsed as JSON first. On OK it records
 * the phone as the fragment's account and sends the reader with arg1 11; on any other code it
 * sends the reader with arg1 22. A body that is not valid JSON only prints the stack trace, so no
 * message is sent.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterPwdCallback implements ResponseListener {
    final SettingPwdFragment owner;
    private final String phone;

    RegisterPwdCallback(SettingPwdFragment fragment, String phone) {
        this.owner = fragment;
        this.phone = phone;
    }

    @Override
    public void onResult(Response response) {
        try {
            AppLog.debug("SettingPwdFragment", "josn=" + response.getData());
            SafeJsonReader safeJsonReader = new SafeJsonReader(new JSONObject(response.getData()));
            AppLog.debug("SettingPwdFragment", "注册设置密码请求数据receiveInfo=" + response.getData());
            String info = safeJsonReader.getString("info");
            switch (response.getCode()) {
                // account is set before the message is queued, so it already holds the phone when
                // the handler processes the message.
                case OK:
                    AppLog.debug("SettingPwdFragment", "注册成功");
                    this.owner.account = this.phone;
                    Message successMessage = this.owner.handler.obtainMessage();
                    successMessage.obj = safeJsonReader;
                    successMessage.arg1 = 11;
                    this.owner.handler.sendMessage(successMessage);
                    return;
                default:
                    AppLog.debug("SettingPwdFragment", "注册失败info_default=" + info);
                    Message failureMessage = this.owner.handler.obtainMessage();
                    failureMessage.obj = safeJsonReader;
                    failureMessage.arg1 = 22;
                    this.owner.handler.sendMessage(failureMessage);
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
