/*
 * After a successful refund, calls refreshTabs(2) on Order's static exchangeController from the UI
 * thread.
 */
package com.qualarel.didi.business.order;

class RefundSuccessRunnable implements Runnable {
	final RefundResultCallback callback;

	RefundSuccessRunnable(RefundResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Order.exchangeController.refreshTabs(2);
	}

}
