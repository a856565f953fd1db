/*
 * Sorts each incoming chat message into one of three kinds. Delivery receipts update the stored
 * receipt state, while demand messages and non-empty, non-error chat bodies go to the service;
 * anything else is ignored.
 */
package com.mellalix.xmpp.core.service;

import android.util.Log;

import com.mellalix.xmpp.core.handler.MessageManagerHandler;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

class ChatMessageListener implements MessageListener {
	final ChatCreatedListener chatManagerListener;

	ChatMessageListener(ChatCreatedListener chatCreatedListener) {
		this.chatManagerListener = chatCreatedListener;
	}

	public void processMessage(Chat chat, Message xmppMessage) {
		Log.d("msg", "process Message");
		// Receipts are checked first, so a receipt that also carries a body is never handled as
		// chat.
		if (xmppMessage.isReceipts()) {
			String id = xmppMessage.getReceiptId();
			Log.d("receipt", "" + id);
			MessageManagerHandler.getInstance(this.chatManagerListener.service).updateReceipt(id, 1, true);
		} else if (xmppMessage.getDemand() != null) {
			Log.d("msg", "process demand msg...");
			this.chatManagerListener.service.handleIncomingMessage(xmppMessage);
		} else if (xmppMessage.getBody() != null && !xmppMessage.getBody().equals("") && xmppMessage.getType() != Message.Type.error) {
			Log.d("msg", "process chat msg...");
			this.chatManagerListener.service.handleIncomingMessage(xmppMessage);
		}
	}
}
