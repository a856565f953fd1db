/*
 * Callback contract with three hooks: start, completion with a bitmap, and failure.
 */
package com.qualarel.didi.business.cache;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onStart();

	public void onComplete(Bitmap bitmap);

	public void onFailure();
}
