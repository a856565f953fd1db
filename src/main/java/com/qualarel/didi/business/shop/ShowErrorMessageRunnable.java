/*
 * Shows the server's info text from a FAILED upload response as a short toast;
 * ShopCarUpAddResponseHandler posts it to the UI thread.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShowErrorMessageRunnable implements Runnable {
	private final SafeJsonReader response;
	final ShopCarUpAddResponseHandler handler;
	
	ShowErrorMessageRunnable(ShopCarUpAddResponseHandler handler,SafeJsonReader response) {
		this.handler = handler;
		this.response = response;
	}

	@Override
	public void run() {
		TipsToast.show(handler.activity.getApplicationContext(), response.getString("info"), Toast.LENGTH_SHORT);
	}
}
