package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.me.PersonSetSecurity;

class ForgetPasswordItemListener implements BasePopupWindow.PopupItemClickListener {
	final WalletPopupWindow popup;

	ForgetPasswordItemListener(WalletPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(View item) {
		// The pay password is reset through the security question.
		Intent intent = new Intent(this.popup.context, PersonSetSecurity.class);
		intent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
		this.popup.context.startActivity(intent);
		this.popup.dismiss();
	}
}
