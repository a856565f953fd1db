/*
 * Sends the security screen's answer with its trimmed text, so " abc " is sent as "abc". In
 * FROM_PASSWORD mode it submits the pay password with qid, and in FROM_QUESTION mode it only
 * verifies qid.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class SecurityConfirmClickListener implements View.OnClickListener {

	final PersonSetSecurity owner;

	SecurityConfirmClickListener(final PersonSetSecurity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		if (owner.fromType == PersonSetSecurity.FROM_PASSWORD) {
			// An empty password is only logged, and the user sees nothing.
			if (owner.password == null || "".equals(owner.password)) {
				Logger.debug(PersonSetSecurity.logTag, "支付密码为空");
			} else {
				owner.submitSecurity(owner.password, owner.qid, owner.answerEdit.getText().toString().trim());
			}
		}
		if (owner.fromType == PersonSetSecurity.FROM_QUESTION) {
			owner.verifySecurity(owner.qid, owner.answerEdit.getText().toString().trim());
		}
	}
}
