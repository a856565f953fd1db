/*
 * When msg.what is 1, empties owner.items and redraws the adapter. With the list empty, it sets
 * reloadFlag and asks for the first page again from lastId "0". Other messages are ignored.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ShopServiceItemOffHandler extends Handler {
	final ShopServiceOffFragment2 owner;

	ShopServiceItemOffHandler(
			final ShopServiceOffFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			owner.items.clear();
		    owner.adapter.notifyDataSetChanged();
		    if (owner.items.size() == 0) {
		    	owner.reloadFlag = true;
		    	owner.lastId = "0";
				owner.requestData();
			}
			break;

		default:
			break;
		}

	}
}
