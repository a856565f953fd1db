package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
	final FinishRunnable poster;

	FinishHandler(FinishRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		poster.listener.fragment
				.addOrder(poster.listener.fragment.currentBean);
		// On the invalid list, a re-added finished order counts as unread.
		Order.incrementUnreadCount();

	}
}
