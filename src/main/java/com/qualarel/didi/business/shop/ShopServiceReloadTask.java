package com.qualarel.didi.business.shop;

/**
 * Posted after every list query outcome. initialize() redraws and clears isLoading.
 */
class ShopServiceReloadTask implements Runnable {

	final ShopServiceQueryCallback owner;
	
	ShopServiceReloadTask(ShopServiceQueryCallback cn_) {
		super();
		owner = cn_;
	}

	@Override
	public void run() {
		owner.fragment.initialize();
	}

}
