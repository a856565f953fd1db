/*
 * Receives the login results that PwdLoginCallback posts and acts on them by arg1: 22 carries a
 * failure text to show, and 11 carries the parsed response reader. On 11 it either marks the
 * account unregistered or stores the login data and moves to the next screen. It is created
 * together with the fragment, so its messages run on the looper of the thread that built the
 * fragment.
 */
package com.qualarel.didi.business.login;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

class LoginHandler extends Handler {
    final PwdLoginFragment owner;

    LoginHandler(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            // 提示信息
            case 22:
                // Objects that are not strings are ignored, so no notice appears.
                if (msg.obj instanceof String) {
                    owner.showNotice((String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
                }
                break;
            // 登录成功
            case 11:
                Logger.debug("PwdLoginFragment", "获得登录成功消息");
                if (msg.obj instanceof SafeJsonReader) {

                    SafeJsonReader reader = (SafeJsonReader) msg.obj;

                    String info = reader.getString("info");

                    JSONObject data = reader.getJsonObject("data");
                    SafeJsonReader dataReader = new SafeJsonReader(data);
                    String isReg = dataReader.getString("isreg");

                    // An isreg of "0" means the account has no registration: the notice is shown,
                    // noRegister is set, and nothing is saved or navigated.
                    if ("0".equals(isReg)) {
                        Logger.debug("PwdLoginFragment", "未注册");
                        owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_no_reg_tip), LoadingToast.LoadState.LOAD_NOIMG);
                        owner.noRegister = true;
                        return;
                    }

                    owner.noRegister = false;
                    Logger.debug("PwdLoginFragment", "登录成功");


                    // Runs before navigation, so the token, credentials and user details are
                    // stored before the host activity may be finished.
                    owner.saveLoginData(data);

                    if (!owner.noRegister) {
                        owner.navigateAfterLogin();
                    }
                    owner.showNotice(info, LoadingToast.LoadState.LOAD_NOIMG);
                }
                break;
            default:
                break;
        }
    }
}
