/*
 * Click handler that posts dismissal of the car activity's authed popup to the UI thread, through
 * a runnable that reaches the activity via this listener.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCarDismissAsyncClickListener implements View.OnClickListener {
	final ShopMainCarObjectActivity activity;

	ShopCarDismissAsyncClickListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.runOnUiThread(new ShopCarDismissRunnable(this));
	}
}
