/*
 * Closes the PersonSetSecurity screen on the first broadcast it receives. The intent's action and
 * extras are never read, so any delivered broadcast has this effect.
 */
package com.qualarel.didi.business.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishOnReceiveReceiver extends BroadcastReceiver {

	final PersonSetSecurity owner;

	FinishOnReceiveReceiver(final PersonSetSecurity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Unregisters itself first, so it acts at most once.
		owner.unregisterReceiver(this);
		owner.finish();
	}

}
