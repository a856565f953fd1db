package com.qualarel.didi.business.order;

class LostRunnable implements Runnable {
	final ChatEventListener listener;

	LostRunnable(ChatEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Created on the UI thread, so the Handler binds to the main looper.
		listener.fragment.handler = new LostHandler(this);
	}
}
