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
		// With no presenceHandler the presence is dropped. Otherwise the sender is recorded and
		// the online list updated before listeners learn its availability.
		if (this.service.presenceHandler != null) {
			this.service.presenceHandler.put(from);

			if (presence.isAvailable()) {
				this.service.presenceHandler.addToOnlineList(from);
			} else if (!presence.isAvailable()) {
				this.service.presenceHandler.removeFromOnlineList(from);
			}

			this.service.presenceHandler.triggerPresenceChanged(from, presence.isAvailable());
		}
	}
}
