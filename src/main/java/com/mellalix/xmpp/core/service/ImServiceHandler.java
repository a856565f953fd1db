/*
 * Receives connection events as message codes and handles them on the handler's thread. Most codes
 * set a service status and then trigger the matching login-success, close, reconnect or conflict
 * handling, and unknown codes do nothing.
 */
package com.mellalix.xmpp.core.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.jivesoftware.smack.XMPPException;

class ImServiceHandler extends Handler {
	final ImService service;

	ImServiceHandler(ImService imService) {
		this.service = imService;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			this.service.updateStatus(38);
			this.service.onLoginSucceeded();
			this.service.logState("login succ");
			break;
		case 1:
			this.service.updateStatus(37);
			try {
				// A failure while closing is only printed; the status change above has already
				// happened and the log entry still runs.
				this.service.onLoginClosed();
			} catch (XMPPException e) {
				e.printStackTrace();
			}
			this.service.logState("login closed");
			break;
		case 2:
			this.service.updateStatus(33);
			this.service.logState("login colsed because network error");
			break;
		case 4:
			this.service.updateStatus(35);
			this.service.handleReconnect();
			break;
		case 3:
			// Conflict sets no status here: it notifies the service and then launches whatever
			// activity answers the conflict action.
			this.service.onLoginConflict();
			Intent intent = new Intent();
			// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("business.im.xmppconflict");
			this.service.startActivity(intent);
			this.service.logState("login confilt");
		}
	}
}
