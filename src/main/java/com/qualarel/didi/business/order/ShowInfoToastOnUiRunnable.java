package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShowInfoToastOnUiRunnable implements Runnable {

	final DeleteResultListener owner;
	private final Network.ResponseListener.Response response;

	ShowInfoToastOnUiRunnable(DeleteResultListener owner, Network.ResponseListener.Response response) {
		this.owner = owner;
		this.response = response;
	}

	/**
	 * Shows the server's "info" text as a short toast on owner.parent.parent.activity. If the body
	 * cannot be parsed as JSON, the exception is only printed and nothing is shown.
	 */
	@Override
	public void run() {

		try {
			SafeJsonReader srByCode = new SafeJsonReader(new JSONObject(response.getData()));
			Toast.makeText(owner.parent.parent.activity, srByCode.getString("info") + "", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
