/*
 * Receives a network response for a ShopCarObjectList, wraps its body in a SafeJsonReader and
 * hands work to the list's UI thread: OK posts a ShopCarLoadTask, DISCONNECT posts a
 * ShopCarNoticeTask, and any other code does nothing.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopCarResponseHandler implements ResponseListener {

	final ShopCarObjectList shopCarList;

	ShopCarResponseHandler(ShopCarObjectList list) {
		shopCarList = list;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		try {
			// The body is parsed before the code is checked, so a body that is not a JSON object
			// ends in a printed JSONException and posts no task, even for DISCONNECT.
			SafeJsonReader jsonHelper = new SafeJsonReader(new JSONObject(
					response.getData()));
			switch (response.getCode()) {
			case OK:
				shopCarList.runOnUiThread(new ShopCarLoadTask(this, jsonHelper));
				break;
			case DISCONNECT:
				shopCarList.runOnUiThread(new ShopCarNoticeTask(this));
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
