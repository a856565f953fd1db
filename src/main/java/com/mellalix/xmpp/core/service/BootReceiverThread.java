/*
 * Runs the receiver's onBoot off the calling thread and passes along the context captured when the
 * thread was built.
 */
package com.mellalix.xmpp.core.service;

import android.content.Context;

class BootReceiverThread extends Thread {

	private final Context context;
	final ImBootReceiver receiver;

	BootReceiverThread(ImBootReceiver imBootReceiver, Context context) {
		this.receiver = imBootReceiver;
		this.context = context;
	}

	@Override
	public void run() {
		this.receiver.onBoot(this.context);
	}
}
