/*
 * Runnable that dismisses the authed popup of the activity held by its owning click listener.
 */
package com.qualarel.didi.business.shop;

class ShopCarDismissRunnable implements Runnable {
	final ShopCarDismissAsyncClickListener task;

	ShopCarDismissRunnable(
			ShopCarDismissAsyncClickListener task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.authedPopup.dismiss();
	}
}
