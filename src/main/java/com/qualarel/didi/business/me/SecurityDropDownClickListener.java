/*
 * In FROM_PASSWORD mode, toggles the security screen's drop-down dialog. A showing dialog is
 * dismissed, while a hidden one opens under separateView and the keyboard is hidden. In other
 * modes the click is ignored.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.util.KeyboardUtil;

class SecurityDropDownClickListener implements View.OnClickListener {

	final PersonSetSecurity owner;

	SecurityDropDownClickListener(final PersonSetSecurity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		if (owner.fromType == PersonSetSecurity.FROM_PASSWORD) {
			if (owner.dialog == null || owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			} else {
				owner.dialog.showAsDropDown(owner.separateView, 0, 0);
				KeyboardUtil.hideKeyboard(owner.problemText);
			}
		}
	}
}
