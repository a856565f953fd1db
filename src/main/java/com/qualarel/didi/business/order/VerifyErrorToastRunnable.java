/*
 * Runs on the UI thread after a FAILED verification reply and shows the server's "info" text as a
 * short toast on the detail screen, reached through callback.clickListener.orderInfo.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyErrorToastRunnable implements Runnable {

	final VerifyConsumeCallback callback;
	private final Network.ResponseListener.Response response;

	VerifyErrorToastRunnable(VerifyConsumeCallback verifyConsumeCallback, Network.ResponseListener.Response response) {
		this.callback = verifyConsumeCallback;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			// A reply that does not parse as a JSON object is only printed, so no toast appears.
			SafeJsonReader srByCode = new SafeJsonReader(new JSONObject(response.getData()));
			// Unlike the refund error toast, no "" is appended, so whatever getString returns goes
			// to makeText unchanged.
			Toast.makeText(callback.clickListener.orderInfo, srByCode.getString("info"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
