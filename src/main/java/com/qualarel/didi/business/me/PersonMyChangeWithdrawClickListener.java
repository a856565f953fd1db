/*
 * Withdraw button handler for PersonMyChange. It reads the stored user info and opens
 * PersonalWithdraw only when a wallet password is set and a bank card is bound. The password is
 * checked first. Each missing step shows a reminder dialog, and that dialog's confirm listener
 * leads to the matching setup screen.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.RemindDialog;

class PersonMyChangeWithdrawClickListener implements View.OnClickListener {
	final PersonMyChange activity;

	PersonMyChangeWithdrawClickListener(PersonMyChange activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BusinessInfo loginInfo = BusinessApplication.getInstance().getUserInfo();
		Logger.debug("PersonMyChange", "loginInfo=" + loginInfo);
		if (loginInfo.isWalletPswSet()) {
			Logger.debug("PersonMyChange", "设置了支付密码");
			if (loginInfo.isBindCard()) {
				Logger.debug("PersonMyChange", "绑定了银行卡");
				Intent intent = new Intent();
				intent.setClass(activity, PersonalWithdraw.class);
				// PersonalWithdraw reads these two extras in initData, one for its notice text and
				// one for the balance hint.
				intent.putExtra("needknow", activity.needKnow);
				intent.putExtra("balance", activity.balance);
				activity.startActivity(intent);
			} else {
				// 未绑定银行卡
				new RemindDialog(activity,"你还未绑定银行卡，暂不能提现", "取消","现在绑定", new WithdrawBindCardDialogListener(this)).show();
			}
		} else {
			// 未设置支付密码
			new RemindDialog(activity, "你未设置支付密码,请到我的钱包设置支付密码", "取消", "现在设置", new WithdrawSetPayPwdDialogListener(this)).show();
		}
	}		
}
