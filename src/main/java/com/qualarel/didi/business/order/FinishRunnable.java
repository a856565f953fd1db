package com.qualarel.didi.business.order;

class FinishRunnable implements Runnable {
	final ChatEventListener listener;

	FinishRunnable(ChatEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Created on the UI thread, so the Handler binds to the main looper.
		listener.fragment.handler = new FinishHandler(this);
	}
}
