/*
 * Keeps the confirm button of PersonSetSecurity in step with the answer field. After each edit it
 * enables the button with the blue background when there is text, and disables it with the invalid
 * background when the field is empty or null.
 */
package com.qualarel.didi.business.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class AnswerTextWatcher implements TextWatcher {

	final PersonSetSecurity owner;

	AnswerTextWatcher(final PersonSetSecurity owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		if (s == null || s.length() <= 0) {
			owner.sureButton.setEnabled(false);
			owner.sureButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
		} else {
			owner.sureButton.setEnabled(true);
			owner.sureButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
			// This fires only when the length lands on exactly 20, for example when the twentieth
			// character is typed; a length of 19 or 21 shows nothing.
			if (s.toString().length() == 20) {
				LoadingToast.showLoadingToast(owner, "不能超过20个字", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
			}
		}
	}
}
