/*
 * Gives every chat the manager reports, local or remote, its own message listener that routes
 * incoming messages back to the service.
 */
package com.mellalix.xmpp.core.service;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

class ChatCreatedListener implements ChatManagerListener {
	final ImService service;

	ChatCreatedListener(ImService imService) {
		this.service = imService;
	}

	public void chatCreated(Chat chat, boolean createdLocally) {
		chat.addMessageListener(new ChatMessageListener(this));
	}
}
