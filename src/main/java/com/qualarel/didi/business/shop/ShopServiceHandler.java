/*
 * Handles message 1 for ShopServiceFragment by clearing its items and calling initialize(), the
 * fragment's load entry point; it ignores other message codes.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ShopServiceHandler extends Handler
{

	final ShopServiceFragment fragment;

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 1:
			fragment.items.clear();
			if (fragment.items.size() == 0)
				fragment.initialize();
			break;
		}
	}

	ShopServiceHandler(ShopServiceFragment fragment)
	{
		this.fragment = fragment;
	}
}
