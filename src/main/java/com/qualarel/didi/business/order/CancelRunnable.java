package com.qualarel.didi.business.order;

class CancelRunnable implements Runnable {
	final ChatEventListener listener;

	CancelRunnable(ChatEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Created on the UI thread, so the Handler binds to the main looper.
		listener.fragment.handler = new CancelHandler(this);
	}
}
