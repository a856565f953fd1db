/*
 * Runs each time the poll task sends message 1. Once the main activity's info background layout
 * has a nonzero width, it center-crops the loaded bitmap to that layout's size and sets the result
 * as the layout background. It then cancels the loader's polling timer.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ShopBitmapCropHandler extends Handler {
	final ShopBitmapLoadCallback loader;

	private final Bitmap bitmap;

	ShopBitmapCropHandler(ShopBitmapLoadCallback loader, Bitmap bitmap) {
		super();
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {

			// A zero width means the layout has not been measured yet; returning keeps the timer
			// alive so the next tick retries.
			if (loader.activity.infoBackLayout.getWidth() == 0) {
				return;
			}

			Log.i("LinearLayout", loader.activity.infoBackLayout.getWidth()
					+ "");
			Log.i("LinearLayout", loader.activity.infoBackLayout.getHeight()
					+ "");

			Bitmap preBitmap = bitmap.copy(bitmap.getConfig(), false);
			// Each axis is cropped only when the bitmap is larger than the layout. Example: an
			// 800x600 bitmap for a 480x300 layout starts at (160,150) and takes 480x300. A smaller
			// dimension keeps its full size from offset 0.
			Bitmap cropped = Bitmap.createBitmap(preBitmap,
					preBitmap.getWidth() > loader.activity.infoBackLayout
							.getWidth() ? (preBitmap.getWidth() - loader.activity.infoBackLayout
							.getWidth()) / 2
							: 0, preBitmap.getHeight() > loader.activity.infoBackLayout
							.getHeight() ? (preBitmap.getHeight() - loader.activity.infoBackLayout
							.getHeight()) / 2
							: 0, preBitmap.getWidth() > loader.activity.infoBackLayout
							.getWidth() ? loader.activity.infoBackLayout
							.getWidth() : preBitmap.getWidth(), preBitmap
							.getHeight() > loader.activity.infoBackLayout
							.getHeight() ? loader.activity.infoBackLayout
							.getHeight() : preBitmap.getHeight());
			loader.activity.infoBackLayout.setBackgroundDrawable(new BitmapDrawable(
					loader.activity.infoBackLayout.getResources(), cropped));
			// Stops the polling, so the crop runs once after the first tick that sees a measured
			// layout.
			loader.timer.cancel();
		}
	}

}
