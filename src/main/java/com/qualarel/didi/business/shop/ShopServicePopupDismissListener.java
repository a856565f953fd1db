/*
 * On every dismissal of the confirm dialog, restores full window alpha and clears dialogPopup so
 * the next showConfirmDialog builds a new dialog.
 */
package com.qualarel.didi.business.shop;

import android.widget.PopupWindow;

class ShopServicePopupDismissListener implements PopupWindow.OnDismissListener {

	final ShopServiceOffFragment fragment;

	ShopServicePopupDismissListener(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void onDismiss() {
		fragment.setWindowAlpha(1f);
		fragment.dialogPopup = null;
	}

}
