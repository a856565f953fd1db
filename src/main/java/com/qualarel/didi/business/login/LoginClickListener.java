/*
 * Validates the login form when the login button is pressed and shows at most one notice; when
 * every check passes, it hands the trimmed phone and password to the fragment's doLogin.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.notice.LoadingToast;

class LoginClickListener implements View.OnClickListener {
    final PwdLoginFragment owner;

    LoginClickListener(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //登录信息验证
        if (owner.mobileInput.getText().toString().trim() == null || "".equals(owner.mobileInput.getText().toString().trim())) {
            owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_moble_null_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (owner.pwdInput.getText().toString().trim() == null || "".equals(owner.pwdInput.getText().toString().trim())) {
            //密码为空验证
            owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_null_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (!owner.mobileInput.getText().toString().trim().matches(PwdLogin.phoneRegex)) {
            //手机号验证
            owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_moble_error_tip), LoadingToast.LoadState.LOAD_NOIMG);
        } else if (owner.pwdInput.getText().toString().trim().length() < 6) {
            //密码长度验证
            owner.showNotice(ResourceUtil.getString(R.string.pwdlogin_pwd_error), LoadingToast.LoadState.LOAD_NOIMG);
        } else {
            //符合登录条件
            owner.doLogin(owner.mobileInput.getText().toString().trim(), owner.pwdInput.getText().toString().trim());
        }
    }
}
