package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the password-reset response. Unlike registration, only the "info" string is passed on as
 * obj.
 */
class ResetPwdCallback implements ResponseListener {
    final SettingPwdFragment owner;
    private final String phone;

    ResetPwdCallback(SettingPwdFragment fragment, String str) {
        this.owner = fragment;
        this.phone = str;
    }

    @Override
    public void onResult(Response response) {
        try {
            // If parsing fails, the JSONException is only printed and the handler gets no message.
            String string = new SafeJsonReader(new JSONObject(response.getData())).getString("info");
            AppLog.debug("SettingPwdFragment", "重设密码请求数据receiveInfo=" + response.getData());
            // arg1 33 on success, 44 for every other code.
            switch (response.getCode()) {
                case OK:
                    AppLog.debug("SettingPwdFragment", "重设密码成功");
                    // account takes the phone only on success.
                    this.owner.account = this.phone;
                    Message obtainMessage = this.owner.handler.obtainMessage();
                    obtainMessage.arg1 = 33;
                    obtainMessage.obj = string;
                    this.owner.handler.sendMessage(obtainMessage);
                    return;
                default:
                    AppLog.debug("SettingPwdFragment", "重设密码失败info=" + string);
                    Message obtainMessage2 = this.owner.handler.obtainMessage();
                    obtainMessage2.arg1 = 44;
                    obtainMessage2.obj = string;
                    this.owner.handler.sendMessage(obtainMessage2);
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
