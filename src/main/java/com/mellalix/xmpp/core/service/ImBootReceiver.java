package com.mellalix.xmpp.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the chat service when the device has booted, on a thread of its own.
 */
public class ImBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new BootReceiverThread(this, context).start();
	}

	void onBoot(Context context) {
		context.startService(new Intent(context, ImService.class));
	}
}
