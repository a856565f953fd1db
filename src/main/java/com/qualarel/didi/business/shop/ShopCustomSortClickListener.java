package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCustomSortClickListener implements View.OnClickListener {
	final ShopMyCustom custom;

	ShopCustomSortClickListener(ShopMyCustom custom) {
		this.custom = custom;
		
	}

	@Override
	public void onClick(View v) {
		// The sort text opens the sort popup.
		custom.showSortPopup();
	}

}
