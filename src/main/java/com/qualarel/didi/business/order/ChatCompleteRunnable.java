package com.qualarel.didi.business.order;

/** 
 * 完成消息：为 OrderListFragment 安装处理已点评订单的 Handler
 */
class ChatCompleteRunnable implements Runnable {

	final ChatEventListener listener;

	ChatCompleteRunnable(ChatEventListener listener) {
		this.listener=listener;
	}

	@Override
	public void run() {
		// Created on the UI thread, so the Handler binds to the main looper.
		listener.fragment.handler = new CompleteHandler(this);
	}
}
