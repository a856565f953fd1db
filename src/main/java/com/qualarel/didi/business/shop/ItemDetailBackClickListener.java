/*
 * Click handler that closes the item detail screen by finishing the ShopServerItemDetailActivity
 * it holds.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ItemDetailBackClickListener implements View.OnClickListener {

	final ShopServerItemDetailActivity activity;

	ItemDetailBackClickListener(ShopServerItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
