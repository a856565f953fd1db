/*
 * Clears the card fragment's items and requests the list again; onMsgEvent posts it to the UI
 * thread.
 */
package com.qualarel.didi.business.shop;

class ShopCardReloadRunnable
	implements Runnable
{

	final ShopCardFragment fragment;

	@Override
	public void run()
	{
		fragment.items.clear();
		fragment.loadServices();
	}

	ShopCardReloadRunnable(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
