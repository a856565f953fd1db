/*
 * Click handler for the service item screen's back control that hands the click to the activity's
 * back handling.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

/**
 * 界面返回事件监听器
 * 
 */
class ShopServiceItemBackClickListener implements View.OnClickListener {
	final ShopMainServiceItemActivity activity;
	
	ShopServiceItemBackClickListener(ShopMainServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 返回上一级
		activity.onBackPressed();
	}

}
