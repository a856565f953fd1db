/*
 * Dismiss listener that restores full window opacity and clears the card activity's authPopup
 * field once the popup closes.
 */
package com.qualarel.didi.business.shop;

import android.widget.PopupWindow;

class ShopCardDismissListener implements PopupWindow.OnDismissListener {
	private final ShopMainCardActivity activity;

	ShopCardDismissListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1F);
		activity.authPopup = null;
	}
}
