/*
 * Dismiss listener that restores full window opacity and clears the card activity's authedPopup
 * field once the popup closes.
 */
package com.qualarel.didi.business.shop;

import android.widget.PopupWindow;

class ShopCardDialogDismissListener implements PopupWindow.OnDismissListener {
	private final ShopMainCardActivity activity;

	ShopCardDialogDismissListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1F);
		activity.authedPopup = null;
	}
}
