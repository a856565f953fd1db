/*
 * Opens a confirm dialog asking whether to unbind this bank card, with cancel and confirm buttons;
 * UnbindDialogCallback reacts to the choice.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.view.RemindDialog;

class BankDetailUnbindListener implements View.OnClickListener {

	final PersonBankDetail activity;

	BankDetailUnbindListener(PersonBankDetail activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new RemindDialog(this.activity, "是否解除绑定该银行卡", "取消", "确定", new UnbindDialogCallback(this)).show();
	}
}
