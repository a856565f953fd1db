package com.qualarel.didi.business.view;

import android.view.View;

class BindCardItemListener implements BasePopupWindow.PopupItemClickListener {
	final WalletPopupWindow popup;

	BindCardItemListener(WalletPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(View item) {
		// Request -3 checks the pay password first; on success the dialog opens PersonBindCard.
		new PasswordDialog(this.popup.context, -3, "").show();
		this.popup.dismiss();
	}
}
