/*
 * Handles the reply to the pin request sent by deleteItem. On OK it posts TopSuccessTask with the
 * row position, and on FAILED or TIMEOUT it posts toast runnables, all on the activity's UI
 * thread. A body that does not parse as JSON ends in the catch and posts nothing.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class TopCallback implements ResponseListener {
	final ShopServiceState fragment;
	private final int position;
	
	TopCallback(ShopServiceState fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		try {
			SafeJsonReader json = new SafeJsonReader(new JSONObject(
					response.getData()));
			switch (response.getCode()) {
			case OK:
				fragment.activity.runOnUiThread(new TopSuccessTask(this, position));
				break;
			case FAILED:
				fragment.activity.runOnUiThread(new PinToastRunnable(this));
				break;
			case TIMEOUT:
				fragment.activity.runOnUiThread(new TopNetErrorToastRunnable(this));
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
