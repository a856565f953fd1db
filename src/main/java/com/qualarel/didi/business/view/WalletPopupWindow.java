/*
 * Bottom popup listing wallet password and bank card actions, chosen from the user info read at
 * construction, with a Cancel row added last.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.model.BusinessInfo;

public class WalletPopupWindow extends BottomPopupWindow {
	private static String tag = "BottomPopupWindowForWallet";
	/**
	 * Package-visible so the item listeners can start activities and show tips with it.
	 */
	Context context;
	BusinessInfo userInfo;

	public WalletPopupWindow(Context context, int defaultWidth, View anchor) {
		super(context, defaultWidth, anchor);
		this.context = context;
		userInfo = BusinessApplication.getInstance().getUserInfo();
		AppLog.debug(tag, "bean.getIsSetWalletPsw1:" + userInfo.isWalletPswSet());
		// Example: a user with neither flag set sees only the set-password row and Cancel. A user
		// with a bound card but no password sees only Cancel, since neither branch applies.
		if ((userInfo.isWalletPswSet() == null || !userInfo.isWalletPswSet())
				&& (userInfo.isBindCard() == null || !userInfo.isBindCard())) {// 未设置支付密码且未绑定银行卡
			addItem("设置支付密码", new SetPayPasswordItemListener(this), false);
		}
		if (userInfo.isWalletPswSet() != null && userInfo.isWalletPswSet()) {
			addItem("修改支付密码", new VerifyPasswordItemListener(this), false);
			addItem("忘记支付密码", new ForgetPasswordItemListener(this), false);
			if (userInfo.isBindCard() != null && userInfo.isBindCard()) {
				addItem("银行卡管理", new BankCardItemListener(this, context), false);
			} else {
				addItem("绑定银行卡", new BindCardItemListener(this), false);
			}
		}
		addItem("取消", new CancelItemListener(this), true);

	}

}
