/*
 * Sends one raw packet built from a sender, recipient and body on a background thread, through the
 * service's connection.
 */
package com.mellalix.xmpp.core.service;

import com.mellalix.xmpp.core.model.XmppPacket;

class PacketSendThread extends Thread {
	final ImService service;

	private final String body;
	private final String from;
	private final String to;

	PacketSendThread(ImService imService, String from, String to, String body) {
		this.service = imService;
		this.from = from;
		this.to = to;
		this.body = body;
	}

	public void run() {
		XmppPacket xmppPacket = new XmppPacket();
		xmppPacket.setFrom(this.from);
		xmppPacket.setTo(this.to);
		xmppPacket.setContent(this.body);
		// Send failures, including a null connection, are only printed, so callers get no error
		// back.
		try {
			this.service.connection.sendPacket(xmppPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
