/*
 * Click handler that triggers the card activity's back handling, as if the back key were pressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardBackClickListener implements View.OnClickListener {
	private final ShopMainCardActivity activity;

	ShopCardBackClickListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
