/*
 * Watches the new password field, keeps it at most 16 characters long, and sets the submit
 * button's look from the pwdValid and confirmValid flags.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;

class SettingPwdTextWatcher implements TextWatcher {

	private final SettingPwdFragment fragment;

	SettingPwdTextWatcher(SettingPwdFragment fragment) {
		this.fragment = fragment;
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
		// 监听密码输入框
		if (s != null && s.toString().length() >= 8) {
			this.fragment.pwdValid = true;
		} else {
			this.fragment.pwdValid = false;
		}

		// A 17-character entry such as "abcdefghijklmnopq" shows a toast and is cut to
		// "abcdefghijklmnop", with the cursor placed after character 16.
		if (s != null && s.toString().length() > 16) {
			LoadingToast.showLoadingToast(this.fragment.context,
					"不能超过16个字", Toast.LENGTH_SHORT, LoadState.LOAD_NOIMG);
			this.fragment.firstPwdInput.setText(s.toString().subSequence(0, 16)
					.toString());
			this.fragment.firstPwdInput.setSelection(16);
		}

		// confirmValid is set elsewhere; this watcher only reads it.
		if (this.fragment.pwdValid && this.fragment.confirmValid) {
			this.fragment.submitText
					.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
		} else {
			this.fragment.submitText
					.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
		}

	}
}
