/*
 * Re-requests the code for owner.phone, hides the not-received layout and disables the code
 * button; VerifyCodeHandler re-enables the button when a reply arrives as arg1 11 or 22.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.R;

class ResendClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	ResendClickListener(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重新获取验证码
		owner.requestVerifyCode(owner.phone); // 网络请求
		owner.notReceiveLayout.setVisibility(View.GONE); // 不显示收不到验证码
		owner.getCodeButton.setEnabled(false); // 开始获取验证码
		owner.getCodeButton
				.setBackgroundResource(R.drawable.selector_login_yan_btn);
	}
}
