/*
 * Receives the service list query response for ShopServiceOffFragment. OK posts parsing of the
 * item array to the UI thread, TIMEOUT posts a toast, and FAILED only logs the info text. A
 * ShopServiceReloadTask is then posted whatever the outcome, so initialize() resets isLoading and
 * the refresh state even after a failure or a JSON error.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceQueryCallback implements ResponseListener {

	final ShopServiceOffFragment fragment;
	
	ShopServiceQueryCallback(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		try {
			SafeJsonReader jsonHelp = new SafeJsonReader(new JSONObject(
					response.getData()));
			String info = jsonHelp.getString("info");

			Logger.info("ShopCarObjectOffFragmentTab", "jsonHelp:"
					+ response.getData());
			switch (response.getCode()) {
			case OK:
				JSONObject dataJson = jsonHelp
						.getJsonObject("data");
				// The item array sits under "data" inside "data"; if it is missing, getJSONArray
				// throws, which skips the parse task but not the reload.
				JSONArray array = dataJson.getJSONArray("data");
				fragment.activity.runOnUiThread(new ShopServiceListParseTask(this, array));
				break;
			case FAILED:
				Logger.debug("ShopCarObjectOffFragmentTab",
						"info=" + info);
				break;
			case TIMEOUT:
				fragment.activity.runOnUiThread(new ShopServiceTimeoutTask(this));
				break;
			default:
				break;
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Posted after the parse task, so on the UI thread initialize() runs after the new items
		// are added and the adapter shows them.
		fragment.activity.runOnUiThread(new ShopServiceReloadTask(this));
	}

}
