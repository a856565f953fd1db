/*
 * Back button handler: logs the tap and finishes ShopServicerManageActivity without setting a
 * result.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ServicerManageBackClickListener implements View.OnClickListener{

	final ShopServicerManageActivity activity;
	
	ServicerManageBackClickListener(ShopServicerManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.logMessage("back is clicked");
		activity.finish();
	}
	
}
