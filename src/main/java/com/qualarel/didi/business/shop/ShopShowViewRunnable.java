/*
 * Runnable that makes the main activity's comment hint image visible when run.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopShowViewRunnable implements Runnable {
	final ShopMainActivity activity;

	ShopShowViewRunnable(ShopMainActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void run() {
		activity.commentHintImage.setVisibility(View.VISIBLE);
	}
}
