/*
 * Shows the timeout hint string resource as a short toast when ShopCarUpAddResponseHandler
 * receives a TIMEOUT code.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowTimeoutMessageRunnable implements Runnable {
	final ShopCarUpAddResponseHandler handler;
	
	ShowTimeoutMessageRunnable(ShopCarUpAddResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		TipsToast.show(handler.activity.getApplicationContext(),
				handler.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint),
				Toast.LENGTH_SHORT);
	}
}
