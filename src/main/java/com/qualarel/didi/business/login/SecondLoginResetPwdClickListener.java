/*
 * Moves from the second login screen to the forgot-password screen.
 */
package com.qualarel.didi.business.login;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualarel.didi.business.R;

/**
 * The fragment's context must be a PwdLogin, since the click casts it without a check.
 */
class SecondLoginResetPwdClickListener implements android.view.View.OnClickListener {

	private final SecondLoginFragment fragment;

	SecondLoginResetPwdClickListener(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重置密码
		((PwdLogin) (this.fragment.context)).scrollToTop();// 滚动到顶部
		PwdLogin.currentMode = -1;
		FragmentTransaction transaction = this.fragment.fragmentManager
				.beginTransaction();
		// Type 2 makes this fragment's next button request a code instead of verifying one.
		ForgetPwdFragment forgetPwdFragment = new ForgetPwdFragment(
				this.fragment.context, this.fragment.fragmentManager,
				2);
		transaction.replace(R.id.login_frame, forgetPwdFragment);
		// The back stack entry lets the back key return to the login fragment.
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
