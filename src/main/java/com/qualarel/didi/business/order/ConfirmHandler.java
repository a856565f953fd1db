package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

class ConfirmHandler extends Handler {
	final ConfirmRunnable poster;

	ConfirmHandler(ConfirmRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The bean's own order time is passed as extId, but STATUS_CONFIRM does not read it.
		poster.listener.fragment.updateOrderStatus(OrderStatus.STATUS_CONFIRM
				.getValue(), poster.listener.fragment.currentBean
				.getOrderTime(), poster.listener.fragment.currentBean);// 确认
	}
}
