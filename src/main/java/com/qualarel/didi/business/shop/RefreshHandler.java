/*
 * Handler that clears and reloads the owner's service list when it gets message 1, which
 * RefreshReceiver sends on the refresh broadcast.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final ShopServiceState owner;
	
	RefreshHandler(ShopServiceState owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// 清空并重新加载列表
		case 1:
			owner.items.clear();
			owner.adapter.notifyDataSetChanged();
			owner.loadMore = true;
			// lastId "0" and loadMore true make the reload start over instead of continuing after
			// the last loaded id, though loadServiceItems still forces loadMore false unless the
			// auth status is "2".
			owner.lastId = "0";
			owner.loadServiceItems();
			break;
		default:
			break;
		}
	}
}
