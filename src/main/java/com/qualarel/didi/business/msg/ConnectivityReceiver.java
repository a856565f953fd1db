/*
 * Turns every connectivity broadcast into a bar refresh on the activity's UI thread.
 */
package com.qualarel.didi.business.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the message center's no-network bar when connectivity changes.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final MsgCenterActivity activity;

	ConnectivityReceiver(MsgCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not read, so any broadcast this receiver gets triggers a refresh.
		activity.runOnUiThread(new CenterRefreshRunnable(this));
	}
}
