package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardRefreshClickListener implements View.OnClickListener {
	private final ShopMainCardActivity activity;

	ShopCardRefreshClickListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Refresh re-runs the auth status check.
		activity.checkAuthStatus();
	}
}
