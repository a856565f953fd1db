/*
 * Runs on the UI thread to empty the fragment's item list, which its adapter shares, and then
 * requests the list again.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;

class ClearAndReloadRunnable implements Runnable {
	final ShopServiceOffFragment2 owner;
	ClearAndReloadRunnable(
			final ShopServiceOffFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		Logger.debug("ShopServiceOffFragmentTab","msg>>>off");
		owner.items.clear();
        owner.requestData();
		
	}
	
}
