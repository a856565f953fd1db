/*
 * Handles the server reply to a remind on/off request. An OK code posts RemindOnUpdater and any
 * other code posts RemindOffUpdater, both given the open flag the user asked for.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class ConnectionStateListener implements ResponseListener{
	final DemandRemindSetting activity;
	/**
	 * True when the request was to turn reminding on; the updaters use it to decide which way to
	 * set the screen.
	 */
	private final boolean open;
	ConnectionStateListener(DemandRemindSetting act,boolean open){
		this.activity = act;
		this.open = open;
	}
	@Override
	public void onResult(Response response) {
		Logger.debug("wzhb", "----receiveInfo:" + response.getData());
		switch (response.getCode()) {
			case OK:
					// View changes go through runOnUiThread so they run on the UI thread,
					// whichever thread delivers the response.
					activity.runOnUiThread(new RemindOnUpdater(ConnectionStateListener.this,open));
				break;
			default:
					activity.runOnUiThread(new RemindOffUpdater(ConnectionStateListener.this,open));
				break;
		}
	}
	
}
