package com.qualarel.didi.business.order;

class RemoveCancelledOrderRunnable implements Runnable {
	final ChatEventListener listener;
	private final String orderId;

	RemoveCancelledOrderRunnable(ChatEventListener listener, String orderId) {
		this.listener = listener;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		// Runs on the UI thread because removeOrder refreshes the views.
		listener.fragment.removeOrder(orderId);
	}
}
