package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCarTitleAddClickListener implements View.OnClickListener {
	private final ShopMainCarObjectActivity activity;

	ShopCarTitleAddClickListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The title bar's add button opens the add service flow.
		activity.onAddServiceClick();
	}

}
