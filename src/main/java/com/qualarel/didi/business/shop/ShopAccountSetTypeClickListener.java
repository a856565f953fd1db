/*
 * Click handler that asks the account activity to show its withdraw dialog, always with the type
 * argument "2".
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopAccountSetTypeClickListener implements View.OnClickListener {
	final ShopAccoutActivity activity;
	
	ShopAccountSetTypeClickListener(ShopAccoutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showWithdrawDialog("2");
	}
}
