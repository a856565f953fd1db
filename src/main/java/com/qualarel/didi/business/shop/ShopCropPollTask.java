/*
 * Timer task that runs on the timer's background thread. On each tick it sends message 1 to the
 * loader's crop handler, which does the view work on its own looper.
 */
package com.qualarel.didi.business.shop;

import android.os.Message;

import java.util.TimerTask;

class ShopCropPollTask extends TimerTask {
	final ShopBitmapLoadCallback loader;

	ShopCropPollTask(ShopBitmapLoadCallback loader) {
		super();
		this.loader = loader;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		loader.handler.sendMessage(message);
	}
}
