/*
 * Handles a back click on the card manager screen by calling the activity's onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CardManagerBackClickListener implements View.OnClickListener {
	final ShopCardManagerActivity activity;
	
	CardManagerBackClickListener(ShopCardManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
