/*
 * Wallet menu action for setting a payment password. It refreshes the popup's user info and shows
 * a tip that the password is already set when it is; otherwise it opens PersonSetPayPassword with
 * from=MODE_RESET. The popup is closed in both cases.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.me.PersonSetPayPassword;
import com.qualarel.didi.business.notice.TipsToast;

class SetPayPasswordItemListener implements BasePopupWindow.PopupItemClickListener {
    final WalletPopupWindow popup;
	
	SetPayPasswordItemListener(WalletPopupWindow popupWindow) {
		this.popup = popupWindow;
	}

	@Override
	public void onItemClick(View item) {
		this.popup.userInfo = BusinessApplication.getInstance().getUserInfo();
		// Boolean.TRUE.equals treats a null flag as not set.
		if (Boolean.TRUE.equals(this.popup.userInfo.isWalletPswSet())) {
			TipsToast.show(this.popup.context, "您已设置支付密码，无须重复设置", Toast.LENGTH_SHORT);
		} else {
			Intent in = new Intent(this.popup.context, PersonSetPayPassword.class);
			in.putExtra("from", PersonSetPayPassword.MODE_RESET);
			this.popup.context.startActivity(in);
		}
		this.popup.dismiss();
	}
}
