package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCarRefreshClickListener implements View.OnClickListener {
	private final ShopMainCarObjectActivity activity;

	ShopCarRefreshClickListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Refresh button here opens the add service flow.
		activity.onAddServiceClick();
	}

}
