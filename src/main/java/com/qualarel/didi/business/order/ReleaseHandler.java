package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.debug.Logger;

/**
 * On any message, adds currentBean at the top of the list.
 */
class ReleaseHandler extends Handler {
	final ReleaseRunnable poster;

	ReleaseHandler(ReleaseRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Logger.debug("zyxxx", "weixin2");
		Logger.debug("zyxxx", "weixin3:"
				+ String.valueOf(poster.listener.fragment.currentBean));
		// currentBean is read when the message arrives, not when the handler was installed.
		poster.listener.fragment
				.addOrder(poster.listener.fragment.currentBean);
	}
}
