package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCustomSortArrowClickListener implements View.OnClickListener {
	final ShopMyCustom custom;

	ShopCustomSortArrowClickListener(ShopMyCustom custom) {
		this.custom = custom;	}

	@Override
	public void onClick(View v) {
		// The sort arrow also opens the sort popup.
		custom.showSortPopup();
	}
}
