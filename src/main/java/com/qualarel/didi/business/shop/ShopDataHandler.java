/*
 * Handler that takes a network Response from the message's obj and reads info and status from its
 * JSON data. It then branches on the response code: an OK response with status 1 logs the data
 * object. Any other OK status, FAILED or TIMEOUT logs info and shows it as a failure notice.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopDataHandler extends Handler {
	final ShopMainActivity activity;
	
	ShopDataHandler(ShopMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Response response = (Response) msg.obj;
		try {
			// Parsing happens before the switch on the code. If the data is not valid JSON, the
			// catch logs the stack trace and no notice is shown, even for FAILED or TIMEOUT.
			SafeJsonReader jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
			String info = jsonReader.getString("info");
			int status = jsonReader.getInt("status");
			switch (response.getCode()) {
				case OK:
					JSONObject data = jsonReader.getJsonObject("data");
					if (1 == status) {
						activity.logService("json data:" + data);
					} else {
						activity.logService(info);
						activity.showNotice(info, LoadState.LOAD_FAILURE);
					}
					break;
				case FAILED:
					activity.logService(info);
					activity.showNotice(info, LoadState.LOAD_FAILURE);
					break;
				case TIMEOUT:
					activity.logService(info);
					activity.showNotice(info, LoadState.LOAD_FAILURE);
					break;
				// Any other response code is ignored.
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
