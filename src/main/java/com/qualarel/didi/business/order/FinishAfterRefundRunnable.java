/*
 * After a successful refund, refreshes Order.exchangeController with 2 and then closes the detail
 * screen that started the refund.
 */
package com.qualarel.didi.business.order;

class FinishAfterRefundRunnable implements Runnable {

	final ConfirmRefundCallback callback;

	FinishAfterRefundRunnable(ConfirmRefundCallback orderRefundCallback) {
		this.callback = orderRefundCallback;
	}

	@Override
	public void run() {
		Order.exchangeController.refreshTabs(2);
		callback.clickListener.orderInfo.finish();
	}
}
