/*
 * Receives the reset-password response for SettingPwdFragment and passes the outcome to the
 * fragment's handler as a Message. Unlike the register callback, the message carries only the
 * "info" string, with arg1 33 on OK and 44 on any other code. OK also stores the phone as the
 * fragment's account. If the body is not valid JSON, nothing is sent and only the stack trace is
 * printed.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdCallback implements ResponseListener {
    final SettingPwdFragment owner;
    private final String phone;

    ResetPwdCallback(SettingPwdFragment fragment, String phone) {
        this.owner = fragment;
        this.phone = phone;
    }

    @Override
    public void onResult(Response response) {
        try {
            String info = new SafeJsonReader(new JSONObject(response.getData())).getString("info");
            AppLog.debug("SettingPwdFragment", "重设密码请求数据receiveInfo=" + response.getData());
            switch (response.getCode()) {
                case OK:
                    AppLog.debug("SettingPwdFragment", "重设密码成功");
                    this.owner.account = this.phone;
                    // obtainMessage takes a message from the pool with this handler as its target,
                    // and sendMessage queues it there.
                    Message successMessage = this.owner.handler.obtainMessage();
                    successMessage.arg1 = 33;
                    successMessage.obj = info;
                    this.owner.handler.sendMessage(successMessage);
                    return;
                default:
                    AppLog.debug("SettingPwdFragment", "重设密码失败info=" + info);
                    Message failureMessage = this.owner.handler.obtainMessage();
                    failureMessage.arg1 = 44;
                    failureMessage.obj = info;
                    this.owner.handler.sendMessage(failureMessage);
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
