/*
 * Posted after every query response to run the fragment's initialize() on the UI thread.
 */
package com.qualarel.didi.business.shop;

class ShopServiceReloadTask implements Runnable {

	final ShopServiceQueryCallback owner;
	
	ShopServiceReloadTask(ShopServiceQueryCallback queryCallback) {
		super();
		owner = queryCallback;
	}

	@Override
	public void run() {
		owner.fragment.initialize();
	}

}
