/*
 * Runnable that sets the application's cached user info auth value to "2" and saves it back. That
 * is the value for which the stats update shows the certified badge.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;

class ShopServiceItemSetOpenRunnable implements Runnable {
	final ShopMainServiceItemActivity activity;

	ShopServiceItemSetOpenRunnable(ShopMainServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BusinessInfo businessInfo = BusinessApplication.getInstance()
				.getUserInfo();
		businessInfo.setAuth("2");
		BusinessApplication.getInstance().saveUserInfo(businessInfo);
	}
}
