/*
 * Click handler that starts the account activity for a result under request code 800, so the main
 * activity can tell this return apart in its result handling.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopOpenAccountClickListener implements View.OnClickListener {
	final ShopMainActivity activity;

	ShopOpenAccountClickListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopAccoutActivity.class);
		activity.startActivityForResult(intent, 800);
	}
}
