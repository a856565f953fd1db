/*
 * Receives a network response, reads the "info" string from its JSON data and passes it to the
 * owning ExchangeDialog's handler as message 1 when the code is OK, or as message 0 for any other
 * code.
 */
package com.qualarel.didi.business.view;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ExchangeResultHandler implements ResponseListener {

	final ExchangeDialog owner;

	ExchangeResultHandler(ExchangeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Response response) {
		Logger.debug("DialogForDuihuanYue", "网络请求receiveInfo=" + response.getData());

		try {
			// If the data is not valid JSON, the exception is caught below and no message is sent,
			// so the dialog is never told.
			SafeJsonReader extra = new SafeJsonReader(new JSONObject(response.getData()));
			String info = extra.getString("info");

			switch (response.getCode()) {
			case OK:
				owner.handler.sendMessage(owner.handler.obtainMessage(1, info));
				break;

			default:
				Logger.debug("DialogForDuihuanYue", "兑换失败info=" + info);
				owner.handler.sendMessage(owner.handler.obtainMessage(0, info));
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
