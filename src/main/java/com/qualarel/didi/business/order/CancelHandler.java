package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

class CancelHandler extends Handler {
	final CancelRunnable poster;

	CancelHandler(CancelRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		poster.listener.fragment
				.addOrder(poster.listener.fragment.currentBean);
		// On the invalid list, a re-added cancelled order counts as unread.
		Order.incrementUnreadCount();
	}
}
