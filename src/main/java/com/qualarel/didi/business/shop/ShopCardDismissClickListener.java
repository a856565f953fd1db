/*
 * Click handler that dismisses the card activity's authPopup; the field must be non-null at click
 * time.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardDismissClickListener implements View.OnClickListener {
	private final ShopMainCardActivity activity;

	ShopCardDismissClickListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.authPopup.dismiss();
	}
}
