/*
 * Handles a back click on the card add screen by delegating to the activity's onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CardAddBackClickListener implements View.OnClickListener {
	final ShopCardAddActivity activity;
	
	CardAddBackClickListener(ShopCardAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
