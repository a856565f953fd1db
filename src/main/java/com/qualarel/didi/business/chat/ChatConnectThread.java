/*
 * Background thread that binds an AChat to a Smack chat: it reopens the chat for a thread ID
 * recorded in ChatThreadRegistry under the chat's toUser, otherwise creates a new chat and records
 * its thread ID. With no connection and no chat it only sets reconnectPending.
 */
package com.qualarel.didi.business.chat;

import com.mellalix.xmpp.core.manager.ConnectionManager;

import org.jivesoftware.smack.XMPPConnection;

class ChatConnectThread extends Thread {
	final AChat chat;

	ChatConnectThread(AChat chat) {
		this.chat = chat;
	}

	@Override
	public void run() {
		super.run();
		String threadId = ChatThreadRegistry.threadIds.get(this.chat.toUser);
		XMPPConnection connection = ConnectionManager.getInstance().getConnection();
		try {
			if (connection != null)
				this.chat.chat = connection.getChatManager()
						.getThreadChat(threadId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ((this.chat.chat == null) && (connection != null)) {
			try {
				// The connection is fetched again here; if that or createChat yields null, the
				// NullPointerException handler returns without setting reconnectPending.
				this.chat.chat = ConnectionManager.getInstance().getConnection()
						.getChatManager().createChat(this.chat.toUser, null);
				ChatThreadRegistry.threadIds.put(this.chat.toUser, this.chat.chat.getThreadID());
			} catch (NullPointerException e) {
				e.printStackTrace();
				return;
			}
		} else if ((this.chat.chat == null) && (connection == null))
			this.chat.reconnectPending = true;
	}
}
