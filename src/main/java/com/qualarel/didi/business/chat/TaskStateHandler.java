/*
 * Handler that settles a sent chat message. msg.obj carries the message ID. For that ID the
 * handler cancels its receipt timeout task and media upload task and removes both, then records
 * the outcome.
 */
package com.qualarel.didi.business.chat;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.msg.MsgXmppBean;

class TaskStateHandler extends Handler {

	final ChatMessageAdapter owner;

	TaskStateHandler(ChatMessageAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		String messageID = (String) msg.obj;
		synchronized (owner.timeoutTasks) {
			ChatMessageAdapter.ReceiptTimeoutTask task = (ChatMessageAdapter.ReceiptTimeoutTask) owner.timeoutTasks
					.get(messageID);

			if (task != null) {
				task.cancel();
				owner.timeoutTasks.remove(messageID);
			}
		}

		synchronized (owner.uploadTasks) {
			ChatMessageAdapter.MediaUploadTask task = (ChatMessageAdapter.MediaUploadTask) owner.uploadTasks
					.get(messageID);
			if (task != null) {
				// An upload task that is already cancelled is only removed from the map.
				if (!task.isCancelled()) {
					task.cancel(true);
				}
				owner.uploadTasks.remove(messageID);
			}
		}

		// what 0 marks the message SUCCESS and what 1 marks it ERROR, both in the local status and
		// in the uploaded receipt. Any other value only clears the tasks.
		switch (msg.what) {
		case 0:
			owner.updateMessageStatus(messageID, MsgXmppBean.SUCCESS);
			owner.uploadReceipt(messageID, MsgXmppBean.SUCCESS);
			break;
		case 1:
			owner.updateMessageStatus(messageID, MsgXmppBean.ERROR);
			owner.uploadReceipt(messageID, MsgXmppBean.ERROR);
			break;
		}
	}
}
