/*
 * Handles the server reply to saving the DemandSelectList selection. An OK code posts
 * SaveSuccessRunnable and any other code posts SaveFailRunnable, both through runOnUiThread.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class SelectListStateListener implements ResponseListener{
	final DemandSelectList activity;
	SelectListStateListener(DemandSelectList act){
		this.activity = act;
	}
	@Override
	public void onResult(Response response) {
		Logger.debug("wzhb", "----receiveInfo:" + response.getData());
		switch (response.getCode()) {
			case OK:
				activity.runOnUiThread(new SaveSuccessRunnable(SelectListStateListener.this));
				break;
			default:
				activity.runOnUiThread(new SaveFailRunnable(SelectListStateListener.this));
				break;
		}
	}
	
}
