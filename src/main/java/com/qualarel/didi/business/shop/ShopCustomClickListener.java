/*
 * Click handler that starts the ShopMyCustom activity from the main shop activity, with no extras
 * and no result expected.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopCustomClickListener implements View.OnClickListener {
	final ShopMainActivity activity;
	
	ShopCustomClickListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, ShopMyCustom.class);
		activity.startActivity(i);
	}
}
