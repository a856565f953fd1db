/*
 * Parses the upload response body as JSON and dispatches on the response code to runnables posted
 * to the UI thread. OK goes to ServiceAddSuccessRunnable and TIMEOUT goes to
 * ShowTimeoutMessageRunnable. FAILED goes to ShowErrorMessageRunnable with the parsed reader.
 * Other codes do nothing. After the switch, DismissProgressRunnable is posted whatever the code.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopCarUpAddResponseHandler implements ResponseListener {
	final ShopCarObjectUpAddActivity activity;
	
	ShopCarUpAddResponseHandler(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Response response) {
		JSONObject responseJson;
		try {
			// If the body is not valid JSON, the JSONException skips the whole switch, so no
			// message is shown, but the dialog is still dismissed below.
			responseJson = new JSONObject(response.getData());
			SafeJsonReader reader = new SafeJsonReader(responseJson);
			int status = reader.getInt("status");
			Logger.debug("ShopCarObjectUpAddActivity", "status" + status);
			String info = "";

			switch (response.getCode()) {
			case OK:
				activity.runOnUiThread(new ServiceAddSuccessRunnable(this,reader));
				break;

			case TIMEOUT:
				activity.runOnUiThread(new ShowTimeoutMessageRunnable(this));
				break;

			case FAILED:
				activity.loadingDialog.dismiss();
				info = reader.getString("info");
				Logger.debug("ShopCarObjectUpAddActivity", "FAILEDstatus=0"
						+ info);
				activity.runOnUiThread(new ShowErrorMessageRunnable(this,reader));
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.runOnUiThread(new DismissProgressRunnable(this));
	}
}
