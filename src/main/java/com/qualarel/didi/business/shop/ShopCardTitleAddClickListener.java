package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardTitleAddClickListener implements View.OnClickListener {
	private final ShopMainCardActivity activity;

	ShopCardTitleAddClickListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The title bar's add button runs the auth status check.
		activity.checkAuthStatus();
	}
}
