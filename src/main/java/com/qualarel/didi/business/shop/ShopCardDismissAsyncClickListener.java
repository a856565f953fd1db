/*
 * Click handler that posts dismissal of the card activity's authed popup to the UI thread through
 * a runnable that holds this listener.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardDismissAsyncClickListener implements View.OnClickListener {
	final ShopMainCardActivity activity;

	ShopCardDismissAsyncClickListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.runOnUiThread(new ShopCardDismissRunnable(this));
	}
}
