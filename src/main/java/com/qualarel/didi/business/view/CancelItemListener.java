/*
 * Closes the wallet popup when its item is tapped, with no other action.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class CancelItemListener implements BasePopupWindow.PopupItemClickListener {
	final WalletPopupWindow popup;

	CancelItemListener(WalletPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(View item) {
		this.popup.dismiss();
	}
}
