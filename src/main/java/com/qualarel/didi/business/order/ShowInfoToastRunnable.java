package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShowInfoToastRunnable implements Runnable {

	final DeleteResultListener owner;
	private final Network.ResponseListener.Response response;

	ShowInfoToastRunnable(DeleteResultListener owner, Network.ResponseListener.Response response) {
		this.owner = owner;
		this.response = response;
	}

	/**
	 * Shows the server's "info" text as a short toast on owner.parent.parent.activity. If the body
	 * is not valid JSON, the exception is only printed and no toast appears.
	 */
	@Override
	public void run() {

		try {
			SafeJsonReader srByCode = new SafeJsonReader(new JSONObject(response.getData()));
			// Appending "" makes the text a String; a null from getString would show as "null".
			Toast.makeText(owner.parent.parent.activity, srByCode.getString("info") + "", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
