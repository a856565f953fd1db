/*
 * Network callback for the password login request. It parses the response body as JSON and passes
 * the outcome to the fragment's handler as a message: arg1 11 with the reader on OK, and arg1 22
 * with the info text otherwise. On OK it also copies the submitted phone and password into the
 * fragment so that saveLoginData can store them.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class PwdLoginCallback implements Network.ResponseListener {
    final PwdLoginFragment owner;
    private final String phone;
    private final String pwd;

    /**
     * Takes the password before the phone, matching the order in doLogin's call.
     */
    PwdLoginCallback(PwdLoginFragment owner, String pwd, String phone) {
        this.owner = owner;
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    public void onResult(Network.ResponseListener.Response response) {


        try {
            // The body is parsed before the code is checked; if it is not valid JSON, the
            // exception is only printed and no message reaches the handler, so the user sees no
            // notice.
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            String info = reader.getString("info");
            Logger.debug("PwdLoginFragment", "登录网络请求数据receiveInfo=" + response.getData());

            switch (response.getCode()) {
                case OK:

                    String mobile = phone;
                    String password = pwd;

                    // Set before the message is sent, so the fields hold these values when the
                    // handler calls saveLoginData.
                    owner.mobile = mobile;
                    owner.password = password;

                    Message msg = owner.handler.obtainMessage();
                    msg.obj = reader;
                    msg.arg1 = 11;
                    owner.handler.sendMessage(msg);
                    break;
                //登录失败
                default:
                    Logger.debug("PwdLoginFragment", "登录失败info" + info);
                    Message msg2 = owner.handler.obtainMessage();
                    msg2.obj = info;
                    msg2.arg1 = 22;
                    owner.handler.sendMessage(msg2);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
