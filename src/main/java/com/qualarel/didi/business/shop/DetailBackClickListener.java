/*
 * Click handler that closes the detail screen by finishing the ShopServerDetailActivity it holds.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

	final ShopServerDetailActivity activity;

	DetailBackClickListener(ShopServerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
