/*
 * Sets the next button's background on the forgot-password screen after each edit to the mobile
 * number field, checking whether the text is exactly 11 characters long.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

class ForgetPwdMobileTextWatcher implements TextWatcher {
	final ForgetPwdFragment owner;

	ForgetPwdMobileTextWatcher(ForgetPwdFragment fragment) {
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
		// Only the text length is checked here; the number format is checked by the next button's
		// listener.
		if (s.toString().length() == 11) {
			owner.nextButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
		} else {
			owner.nextButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
		}
	}
}
