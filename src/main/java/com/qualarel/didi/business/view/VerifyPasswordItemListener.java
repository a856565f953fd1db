/*
 * Wallet menu action for changing the payment password. When the freshly read user info shows a
 * password is set, it opens PersonVerificationPwd with from=FROM_VERIFY; otherwise it shows a tip
 * to set one first. The popup is closed in both cases.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.me.PersonVerificationPwd;
import com.qualarel.didi.business.notice.TipsToast;

class VerifyPasswordItemListener implements BasePopupWindow.PopupItemClickListener {
    final WalletPopupWindow popup;
	
	VerifyPasswordItemListener(WalletPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

	@Override
	public void onItemClick(View item) {
		this.popup.userInfo = BusinessApplication.getInstance().getUserInfo();
		// A null flag counts as no password.
		if (Boolean.TRUE.equals(this.popup.userInfo.isWalletPswSet())) {
			Intent intent = new Intent(this.popup.context, PersonVerificationPwd.class);
			intent.putExtra("from",
					PersonVerificationPwd.FROM_VERIFY);
			this.popup.context.startActivity(intent);// 修改支付密码时需要先验证旧密码操作
		} else {
			TipsToast.show(this.popup.context, "请先设置支付密码", Toast.LENGTH_SHORT);
		}
		this.popup.dismiss();
	}
}
