/*
 * Click handler that hands the click to the car object activity's back handling, the same as
 * pressing back.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

/**
 * 页面返回事件监听器
 * 
 */
class ShopCarBackClickListener implements View.OnClickListener {
	private final ShopMainCarObjectActivity activity;

	ShopCarBackClickListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
