/*
 * Handles the payment password verification response for PersonVerificationPwd. It parses the body
 * for info, then branches on the response code. OK shows a success notice and runs
 * VerifySuccessRunnable with the verified password on the UI thread. DISCONNECT and TIMEOUT show
 * network notices. Any other code shows the forgot password dialog with the server's info.
 */
package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 请求支付密码验证
 * 
 */
class PwdVerifyCallback implements ResponseListener {

    /**
     * Password submitted for this check, passed on to VerifySuccessRunnable.
     */
    private final String oldPwd;
    final PersonVerificationPwd owner;

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            Logger.debug(PersonVerificationPwd.logTag, "验证支付密码请求数据=" + response.getData());
            // The body is parsed before the code is checked. A body that is not valid JSON throws
            // and skips the switch, so no notice appears even for DISCONNECT or TIMEOUT.
            JSONObject jsonObject = new JSONObject(response.getData());
            SafeJsonReader reader = new SafeJsonReader(jsonObject);
            String info = reader.getString("info");
            Logger.debug(PersonVerificationPwd.logTag, "info=" + info);
            switch (response.getCode()) {
                case OK:

                    owner.showNotice("验证支付密码成功", LoadState.LOAD_NOIMG);
                    owner.runOnUiThread(new VerifySuccessRunnable(this, oldPwd));
                    Logger.debug(PersonVerificationPwd.logTag, "验证支付密码成功");

                    break;
                case DISCONNECT:
                    owner.showNotice(NetworkMessages.networkErrorText(), LoadState.LOAD_NOIMG);

                    break;
                case TIMEOUT:
                    owner.showNotice(NetworkMessages.networkTimeoutText(), LoadState.LOAD_NOIMG);

                    break;
                default:
                    owner.runOnUiThread(new ShowForgetPwdDialogRunnable(this, info));
                    Logger.debug(PersonVerificationPwd.logTag, "验证支付密码失败");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    PwdVerifyCallback(PersonVerificationPwd personVerificationPwd, String oldPwd) {
        owner = personVerificationPwd;
        this.oldPwd = oldPwd;
    }

}
