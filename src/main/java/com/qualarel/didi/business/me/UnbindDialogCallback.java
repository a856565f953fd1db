/*
 * Reacts to the unbind confirmation dialog. Cancel does nothing here, and confirm opens
 * PersonVerificationPwd with the "from" extra set to PersonVerificationPwd.FROM_RESET.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

import com.qualarel.didi.business.view.RemindDialog;

class UnbindDialogCallback implements RemindDialog.RemindListener {

	UnbindDialogCallback(BankDetailUnbindListener parent){
		this.parent = parent;
	}

	final BankDetailUnbindListener parent;

	@Override
	public void onCancel() {

	}

	@Override
	public void onSure() {
		Intent intent = new Intent(this.parent.activity, PersonVerificationPwd.class);
		intent.putExtra("from", PersonVerificationPwd.FROM_RESET);
		this.parent.activity.startActivity(intent);
	}
}
