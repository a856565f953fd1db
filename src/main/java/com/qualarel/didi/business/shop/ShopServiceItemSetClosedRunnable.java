/*
 * Runnable that sets the application's cached user info auth value to "0" and saves it back. That
 * is the value the stats update stores for unauthorized shops.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;

class ShopServiceItemSetClosedRunnable implements Runnable {
	final ShopMainServiceItemActivity activity;

	ShopServiceItemSetClosedRunnable(ShopMainServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BusinessInfo businessInfo = BusinessApplication.getInstance()
				.getUserInfo();
		businessInfo.setAuth("0");
		BusinessApplication.getInstance().saveUserInfo(businessInfo);
	}
}
