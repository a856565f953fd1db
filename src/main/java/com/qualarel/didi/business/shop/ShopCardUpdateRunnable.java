/*
 * Calls the card fragment's initialize() on the UI thread once a list response has been handled.
 */
package com.qualarel.didi.business.shop;

class ShopCardUpdateRunnable
	implements Runnable
{

	final ShopCardDataCallback callback;

	@Override
	public void run()
	{
		callback.fragment.initialize();
	}

	ShopCardUpdateRunnable(ShopCardDataCallback callback)
	{
		this.callback = callback;
	}
}
