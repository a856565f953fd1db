/*
 * Handles message 1, which ShopCardFragment's broadcast receiver sends, by clearing the fragment's
 * items and requesting the list again through loadServices; it ignores other message codes.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ShopCardHandler extends Handler
{

	final ShopCardFragment fragment;

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 1:
			fragment.items.clear();
			if (fragment.items.size() == 0)
				fragment.loadServices();
			break;
		}
	}

	ShopCardHandler(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
