package com.mellalix.xmpp.core.service;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class PresenceListener implements PacketListener {
	final ImService service;

	PresenceListener(ImService imService) {
		this.service = imService;
	}

	public void processPacket(Packet packet) {
		Presence presence = (Presence) packet;
		String from = presence.getFrom();
		// With no presenceManager the presence is dropped. Otherwise the sender is recorded and
		// the online list updated before listeners learn its availability.
		if (this.service.presenceManager != null) {
			this.service.presenceManager.put(from);

			if (presence.isAvailable()) {
				this.service.presenceManager.addToOnlineList(from);
			} else if (!presence.isAvailable()) {
				this.service.presenceManager.removeFromOnlineList(from);
			}

			this.service.presenceManager.triggerPresenceChanged(from, presence.isAvailable());
		}
	}
}
