/*
 * Requests a fresh location through BusinessApplication.requestLocation whenever a broadcast it is
 * registered for arrives.
 */
package com.qualarel.didi.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocationReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		Log.i("location", "LocationReceive_onReceive");
		BusinessApplication.getInstance().requestLocation();
	}
}
