/*
 * Empties the list, notifies the adapter, resets lastId to "0" so the next reply is handled as a
 * first page, and then requests items again.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.AppLog;

class ResetListRunnable implements Runnable {
	final ShopServiceState owner;

	ResetListRunnable(final ShopServiceState owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppLog.debug("ShopServiceOnFragmentTab", "msg>>>on");
		owner.items.clear();
		owner.adapter.notifyDataSetChanged();
		owner.lastId = "0";
		owner.loadServiceItems();
	}
}
