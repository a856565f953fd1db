/*
 * Filter for the demand packet listener: it accepts a packet only when the provider has parsed it
 * into a DemandIQ and rejects every other packet.
 */
package com.qualarel.didi.business.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

class DemandPacketFilter implements PacketFilter {

	final DemandManager manager;

	DemandPacketFilter(DemandManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public boolean accept(Packet packet) {
		if (packet instanceof DemandIQ) {
			return true;
		}
		return false;
	}
}
