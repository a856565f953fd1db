/*
 * Runs on the UI thread after a delete succeeds and passes the order to the Order activity's
 * dispatchDemand with 0. The cast requires the adapter's context to be an Order.
 */
package com.qualarel.didi.business.order;

class DeleteRefreshRunnable implements Runnable {
	final DeleteResultCallback callback;
	private final OrderServiceOrderBean order;

	DeleteRefreshRunnable(DeleteResultCallback callback, OrderServiceOrderBean order) {
		this.callback = callback;
		this.order = order;
	}

	@Override
	public void run() {
		((Order) callback.confirmListener.parent.adapter.context)
				.dispatchDemand(order, 0);
	}

}
