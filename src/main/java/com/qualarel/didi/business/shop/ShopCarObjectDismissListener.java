/*
 * Dismiss listener that restores full window opacity and clears the activity's unauthPopup field,
 * so it no longer points at the closed popup.
 */
package com.qualarel.didi.business.shop;

import android.widget.PopupWindow;

class ShopCarObjectDismissListener implements PopupWindow.OnDismissListener {
	private final ShopMainCarObjectActivity activity;

	ShopCarObjectDismissListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1F);
		activity.unauthPopup = null;
	}
}
