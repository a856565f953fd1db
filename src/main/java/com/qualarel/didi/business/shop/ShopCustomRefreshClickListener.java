package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCustomRefreshClickListener implements View.OnClickListener {
	final ShopMyCustom custom;

	ShopCustomRefreshClickListener(ShopMyCustom custom) {
		this.custom = custom;
		
	}

	@Override
	public void onClick(View v) {
		// Refresh opens the sort popup.
		custom.showSortPopup();
	}

}
