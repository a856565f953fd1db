/*
 * Sets the login button's background as the password is typed, making it look active from eight
 * characters on.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

class LoginPwdTextWatcher implements TextWatcher {
	final SecondLoginFragment owner;

	LoginPwdTextWatcher(SecondLoginFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Eight or more characters make the login button look active.
		if (s.toString().length() >= 8) {
			// The look follows this 8-character rule, but the login click listener accepts 6 or
			// more, so 6 or 7 characters can still log in.
			owner.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
		} else {
			owner.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
		}
	}
}
