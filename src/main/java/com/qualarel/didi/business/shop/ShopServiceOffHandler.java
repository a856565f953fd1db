/*
 * Performs the reload requested by the fragment's broadcast receiver: message 1 clears itemList,
 * refreshes the adapter and calls requestData, and other codes are ignored.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ShopServiceOffHandler extends Handler {

	final ShopServiceOffFragment fragment;
	
	ShopServiceOffHandler(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			fragment.itemList.clear();
			fragment.adapter.notifyDataSetChanged();
			if (fragment.itemList.size() == 0) {
				fragment.requestData();
			}
			break;
		default:
			break;
		}
	}
	
}
