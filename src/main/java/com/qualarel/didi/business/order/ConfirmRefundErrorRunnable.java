/*
 * Runs on the UI thread after a non-OK refund reply and shows the server's "info" text as a short
 * toast on the detail screen. It reaches the screen through callback.clickListener.orderInfo.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmRefundErrorRunnable implements Runnable {

	final ConfirmRefundCallback callback;
	private final Network.ResponseListener.Response response;

	ConfirmRefundErrorRunnable(ConfirmRefundCallback orderRefundCallback, Network.ResponseListener.Response response) {
		this.callback = orderRefundCallback;
		this.response = response;
	}

	@Override
	public void run() {

		try {
			// A body that is not a JSON object throws here, the exception is only printed, and no
			// toast appears.
			SafeJsonReader srByCode = new SafeJsonReader(new JSONObject(response.getData()));
			// Appending "" means a null result from getString shows as the text "null".
			Toast.makeText(callback.clickListener.orderInfo, srByCode.getString("info") + "", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
