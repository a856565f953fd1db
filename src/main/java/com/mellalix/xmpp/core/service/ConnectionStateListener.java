/*
 * Turns connection callbacks into service actions: success posts handler message 0, and errors set
 * a status.
 */
package com.mellalix.xmpp.core.service;

import org.jivesoftware.smack.XMPPException;

class ConnectionStateListener implements ConnectionCallback {
	final ImService service;

	ConnectionStateListener(ImService imService) {
		this.service = imService;
	}

	public void onConnected() {
		this.service.sendHandlerMessage(0, null);
	}

	public void onError(Exception exception) {
		if (exception instanceof XMPPException) {
			this.service.updateStatus(39);
		} else if (!(exception instanceof IllegalStateException)) {
			this.service.updateStatus(37);
			this.service.stopSelf(1);
		}
	}

}
