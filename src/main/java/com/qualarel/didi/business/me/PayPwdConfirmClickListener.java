/*
 * Confirms the second PIN entry on PersonSetPayPassword by comparing it with the first. On a
 * matching six-character pair it acts by the screen's mode: it forwards the PIN to the security
 * screen, or it sends a reset or change request.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class PayPwdConfirmClickListener implements View.OnClickListener {

	final PersonSetPayPassword owner;

	PayPwdConfirmClickListener(final PersonSetPayPassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.confirmPassword = owner.getPinText(owner.pinInputs);
		Logger.debug(PersonSetPayPassword.TAG, "firstPwd length=" + (owner.firstPassword == null ? 0 : owner.firstPassword.length())
				+ ",secondPwd length=" + (owner.confirmPassword == null ? 0 : owner.confirmPassword.length()));
		// A null or empty value on either side shows the error toast and stops here, before the
		// length calls below could fail on null.
		if (owner.firstPassword == null || "".equals(owner.firstPassword) || owner.confirmPassword == null || "".equals(owner.confirmPassword)) {
			LoadingToast.showLoadingToast(owner, "输入有误", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
			return;
		}
		// Both entries must be exactly 6 long: "123456" entered twice passes on, while "12345"
		// ends in the error toast at the bottom.
		if (owner.firstPassword.length() == 6 && owner.confirmPassword.length() == 6) {
			if (owner.firstPassword.equals(owner.confirmPassword)) {
				// The three mode checks are separate ifs, so a mode matching none of them does
				// nothing after a match.
				if (owner.fromSource == PersonSetPayPassword.MODE_RESET) {
					// The PIN travels as the pwd extra with from set to FROM_PASSWORD. The entry
					// state is reset first, so coming back to this screen starts at the first
					// entry.
					final Intent intent = new Intent(owner, PersonSetSecurity.class);
					intent.putExtra("from", PersonSetSecurity.FROM_PASSWORD);
					intent.putExtra("pwd", owner.confirmPassword);
					owner.currentState = PersonSetPayPassword.STATE_FIRST;
					owner.clearInputs(owner.pinInputs);
					owner.isConfirming = false;
					owner.firstPassword = "";
					owner.tipTitle.setText("请输入新的支付密码");
					owner.submitButton.setVisibility(View.GONE);
					owner.startActivity(intent);
				}
				if (owner.fromSource == PersonSetPayPassword.MODE_CHANGE) {
					// qid and answer are the extras that StartPayPwdActivityRunnable set after a
					// verified security answer.
					final String qid = owner.getIntent().getStringExtra("qid");
					final String answer = owner.getIntent().getStringExtra("answer");
					owner.resetPayPassword(owner.confirmPassword, qid, answer);
				}
				if (owner.fromSource == PersonSetPayPassword.MODE_VERIFY) {
					final String oldPwd = owner.getIntent().getStringExtra("oldPwd");
					owner.changePayPassword(oldPwd, owner.confirmPassword);
				}
			} else {
				LoadingToast.showLoadingToast(owner, "输入不一致,请重新输入", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
				owner.clearInputs(owner.pinInputs);
				owner.tipTitle.setText("请输入新的支付密码");
				owner.submitButton.setVisibility(View.GONE);
				owner.isConfirming = false;
			}
		} else {
			LoadingToast.showLoadingToast(owner, "输入有误", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
		}

	}
}
