/*
 * Opens the full image for a chat message: the adapter maps the message content to a local cache
 * path and then shows that image.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

class ContentClickListener implements View.OnClickListener {
	private final MsgXmppBean bean;
	final ChatMessageAdapter owner;

	ContentClickListener(ChatMessageAdapter owner, MsgXmppBean msg) {
		this.owner = owner;
		bean = msg;
	}

	@Override
	public void onClick(View arg0) {
		owner.showImage(ChatMessageAdapter.cachePathFor(bean.getContent()));
	}
}
