/*
 * Posted by onMsgEvent for matching system messages; on the UI thread it clears itemList and
 * starts a new query.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;

class ShopServiceRefreshTask implements Runnable {

	final ShopServiceOffFragment fragment;
	
	ShopServiceRefreshTask(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void run() {
		Logger.debug("ShopCarObjectOffFragmentTab", "msg>>>off");
		fragment.itemList.clear();
		fragment.requestData();
	}

}
