package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCustomReloadClickListener implements View.OnClickListener {
	final ShopMyCustom custom;

	ShopCustomReloadClickListener(ShopMyCustom custom) {
		this.custom = custom;	}

	@Override
	public void onClick(View v) {
		// Reload also opens the sort popup.
		custom.showSortPopup();
	}
}
