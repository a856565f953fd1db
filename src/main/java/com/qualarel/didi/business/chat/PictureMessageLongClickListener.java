/*
 * Opens the owner adapter's save-picture popup when a picture message is long-pressed, passing it
 * the list position, the message's database id, the pressed view and the message content.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

class PictureMessageLongClickListener implements View.OnLongClickListener {

	/**
	 * Position and bean are fixed when the listener is built, so each row needs its own listener
	 * instance.
	 */
	private final int position;
	private final MsgXmppBean bean;
	final ChatMessageAdapter owner;

	PictureMessageLongClickListener(ChatMessageAdapter owner, int position,
			MsgXmppBean bean) {
		this.owner = owner;
		this.position = position;
		this.bean = bean;
	}

	/**
	 * Returning true consumes the long press, so no click follows it.
	 */
	@Override
	public boolean onLongClick(View v) {
		owner.showSavePicturePopup(position, bean.getDb_id(), v, bean.getContent());
		return true;
	}
}
