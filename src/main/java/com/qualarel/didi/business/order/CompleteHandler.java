package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

class CompleteHandler extends Handler {
	final ChatCompleteRunnable poster;

	CompleteHandler(ChatCompleteRunnable poster) {
		this.poster=poster;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// STATUS_ALREADYDONE lowers the unread count and moves the order to the top, with an empty
		// extId.
		poster.listener.fragment.updateOrderStatus(
				OrderStatus.STATUS_ALREADYDONE.getValue(), "",
				poster.listener.fragment.currentBean);// 已经点评
		
	}
}
