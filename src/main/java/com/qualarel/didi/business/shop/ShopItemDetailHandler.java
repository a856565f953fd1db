/*
 * Handler that moves the item detail picture pager to the page index carried in each message's
 * arg1, as ImageCarouselTask sends it.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ShopItemDetailHandler extends Handler {

	final ShopServerItemDetailActivity activity;

	ShopItemDetailHandler(ShopServerItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.picPager.setCurrentItem(msg.arg1);
	}
}
