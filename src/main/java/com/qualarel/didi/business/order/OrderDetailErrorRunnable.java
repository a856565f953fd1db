/*
 * Runs on the UI thread for a FAILED detail reply. It parses the body and, unless "status" is
 * "504", shows the "info" text as a short failure LoadingToast on the detail screen.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailErrorRunnable implements Runnable {

	final OrderDetailCallback callback;
	private final Network.ResponseListener.Response response;

	OrderDetailErrorRunnable(OrderDetailCallback orderDetailCallback, Network.ResponseListener.Response response) {
		this.callback = orderDetailCallback;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			SafeJsonReader serviceOrderListReceive = new SafeJsonReader(new JSONObject(response.getData()));
			String status = serviceOrderListReceive.getString("status");
			// The literal comes first, so a missing status (null) still counts as not "504" and
			// the toast is shown; only an exact "504" is silent.
			if (!"504".equals(status)) {
				LoadingToast.showLoadingToast(callback.orderInfo, serviceOrderListReceive.getString("info") + "",
						Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}

		} catch (JSONException e) {
			// A body that is not valid JSON ends here with the trace printed, and no toast
			// appears.
			e.printStackTrace();
		}
	}
}
