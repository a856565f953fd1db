/*
 * Click handler that closes the custom list screen by finishing its activity.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCustomBackClickListener implements View.OnClickListener {
	final ShopMyCustom custom;

	ShopCustomBackClickListener(ShopMyCustom custom) {
		this.custom = custom;
		
	}

	@Override
	public void onClick(View v) {
		custom.finish();
	}
}
