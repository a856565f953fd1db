/*
 * Checks the password when the login button is tapped, then starts the login request.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;

class SecondLoginClickListener implements android.view.View.OnClickListener {

	private final SecondLoginFragment fragment;

	SecondLoginClickListener(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 点击登录按钮
		if (this.fragment.pwdInput.getText().toString().trim() == null
				|| "".equals(this.fragment.pwdInput.getText().toString()
						.trim())) {
			this.fragment.showNotice(
					ResourceUtil
							.getString(R.string.pwdlogin_pwd_null_tip),
					LoadState.LOAD_NOIMG);
		} else {
			// " abcde " trims to 5 characters and shows the length error; "abcdef" is sent to
			// requestLogin.
			if (this.fragment.pwdInput.getText().toString().trim().length() < 6) { // 密码长度小于6位
				this.fragment.showNotice(
						ResourceUtil.getString(R.string.pwdlogin_pwd_error),
						LoadState.LOAD_NOIMG);
			} else {
				// The trimmed text, not the raw input, is the password that gets sent.
				this.fragment.requestLogin(this.fragment.pwdInput.getText()
						.toString().trim());
			}
		}
	}
}
