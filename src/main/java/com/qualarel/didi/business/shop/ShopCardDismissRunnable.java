/*
 * Runnable that dismisses the authed popup of the card activity held by its owning click listener.
 */
package com.qualarel.didi.business.shop;

class ShopCardDismissRunnable implements Runnable {
	final ShopCardDismissAsyncClickListener task;

	ShopCardDismissRunnable(ShopCardDismissAsyncClickListener task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.authedPopup.dismiss();
	}
}
