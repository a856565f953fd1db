/*
 * Image-load callback. On completion it creates a crop handler for the bitmap and starts a timer
 * whose task pings that handler after 10 ms and then every second until the handler crops the
 * bitmap and cancels the timer. Start and failure do nothing.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;
import android.os.Handler;

import com.qualarel.didi.business.cache.BitmapCallback;

import java.util.Timer;

/**
 * 图片加载后回调
 * 
 */
class ShopBitmapLoadCallback implements BitmapCallback {
	Handler handler;
	Timer timer;
	ShopMainActivity activity;

	ShopBitmapLoadCallback(ShopMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(Bitmap bitmap) {
		activity.logService("***call onLoadFinished***");
		activity.logService(bitmap.getWidth() + "  "
				+ activity.infoBackLayout.getWidth());
		// Must be assigned before the timer starts, because the poll task reads this field on each
		// tick.
		this.handler = new ShopBitmapCropHandler(this, bitmap);

		timer = new Timer();
		ShopCropPollTask task = new ShopCropPollTask(this);
		timer.schedule(task, 10, 1000);
	}

	@Override
	public void onFailure() {
	}
}
