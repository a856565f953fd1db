package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

/**
 * Treats a lost order as taken by another, with an empty payer string.
 */
class LostHandler extends Handler {
	final LostRunnable poster;

	LostHandler(LostRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// 他人已抢
		poster.listener.fragment.updateOrderStatus(
			OrderStatus.STATUS_ALREADYROB.getValue(), "",
			poster.listener.fragment.currentBean);
	}
}
