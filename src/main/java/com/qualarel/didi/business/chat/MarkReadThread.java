/*
 * Background thread that collects the IDs of unread messages from a given list and asks
 * MsgCenterManager to mark them read under the chat's demandId.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgXmppBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MarkReadThread extends Thread {
	final AChat chat;
	private final List messages;

	MarkReadThread(AChat chat, List messages) {
		this.chat = chat;
		this.messages = messages;
	}

	@Override
	public void run() {
		// The lock on the list is held through both the scan and the mark call, so code
		// synchronising on the same list waits until markXmppMsgsRead returns.
		synchronized (messages) {
			Iterator iterator = messages.iterator();
			
			List<String> ids = new ArrayList<String>();
			while (iterator.hasNext()) {
				MsgXmppBean msg = (MsgXmppBean) iterator.next();
				if (msg.getReadstate() == MsgXmppBean.MESSAGE_STATE_UNREAD) {
					ids.add(msg.getMsgid());
				}
			}
			// 更新消息的已读状态
			if (ids.size()>0) {
				MsgCenterManager.getInstance().markXmppMsgsRead(ids,chat.demandId);
			}
		}
	}
}
