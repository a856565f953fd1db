package com.qualarel.didi.business.order;

class ConfirmRunnable implements Runnable {

	final ChatEventListener listener;

	ConfirmRunnable(ChatEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Created on the UI thread, so the Handler binds to the main looper.
		listener.fragment.handler = new ConfirmHandler(this);
	}
}
