/*
 * Receives packets that passed the demand filter and hands each DemandIQ to the manager, which
 * calls every registered listener in turn.
 */
package com.qualarel.didi.business.chat;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class DemandPacketListener implements PacketListener {

	final DemandManager manager;

	DemandPacketListener(DemandManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void processPacket(Packet packet) {
		if (packet instanceof DemandIQ) {
			DemandIQ demandIQ = (DemandIQ) packet;
			manager.notifyListeners(demandIQ);
		}
	}
}
