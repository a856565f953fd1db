/*
 * Handles the next button on the forgot-password screen: it checks the mobile number, then either
 * requests a code or verifies one.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.notice.LoadingToast;

class ForgetPwdNextClickListener implements View.OnClickListener {
	final ForgetPwdFragment owner;

	ForgetPwdNextClickListener(ForgetPwdFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// 第一步，获取手机号码
		if (owner.phoneInput.getText().toString().trim() == null
				|| "".equals(owner.phoneInput.getText().toString().trim())) {
			// An empty or all-blank field shows a tip and sends nothing.
			owner.showTip(ResourceUtil.getString(R.string.pwdlogin_pwd_moble_null_tip),
					LoadingToast.LoadState.LOAD_NOIMG);
		} else {
			final String mobile = owner.phoneInput.getText().toString().trim(); // 获取手机号码
			// The trimmed number must fully match PwdLogin.phoneRegex, or a format tip is shown.
			if (!mobile.matches(PwdLogin.phoneRegex)) {
				owner.showTip(ResourceUtil.getString(R.string.pwdlogin_moble_error_tip),
						LoadingToast.LoadState.LOAD_NOIMG);
			} else if (owner.type != 3) {
				owner.requestCode(mobile);
			} else {
				owner.verifyCode(mobile);
			}
		}
	}

}
