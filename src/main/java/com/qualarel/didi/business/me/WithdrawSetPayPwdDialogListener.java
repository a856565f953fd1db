/*
 * Reminder dialog callbacks for when no payment password is set. Confirming opens
 * PersonSetPayPassword from PersonMyChange in MODE_RESET, and cancel does nothing here.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

import com.qualarel.didi.business.view.RemindDialog;

class WithdrawSetPayPwdDialogListener implements RemindDialog.RemindListener {
	final PersonMyChangeWithdrawClickListener owner;

	WithdrawSetPayPwdDialogListener(PersonMyChangeWithdrawClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onSure() {// 未设置支付密码，过去设置支付密码
		Intent intent = new Intent(owner.activity,PersonSetPayPassword.class);
		intent.putExtra("from", PersonSetPayPassword.MODE_RESET);
		owner.activity.startActivity(intent);
	}

	@Override
	public void onCancel() {

	}
}
