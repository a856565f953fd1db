/*
 * Reminder dialog callbacks for when no bank card is bound. Confirming opens PersonVerificationPwd
 * from PersonMyChange with the FROM_SET value, and cancel does nothing here.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

import com.qualarel.didi.business.view.RemindDialog;

class WithdrawBindCardDialogListener implements RemindDialog.RemindListener {
	final PersonMyChangeWithdrawClickListener owner;

	WithdrawBindCardDialogListener(PersonMyChangeWithdrawClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onSure() {// 过去绑定银行卡
		Intent intent = new Intent(owner.activity, PersonVerificationPwd.class);
		intent.putExtra("from", PersonVerificationPwd.FROM_SET);
		owner.activity.startActivity(intent);
	}

	@Override
	public void onCancel() {

	}
}
