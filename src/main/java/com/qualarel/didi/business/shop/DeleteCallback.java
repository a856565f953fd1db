/*
 * Handles the server reply to an item status change from changeItemStatus. It switches on the
 * response code and posts the matching task to the activity's UI thread: on OK the row at the
 * stored position is removed, on FAILED or TIMEOUT a toast is shown, and any other code does
 * nothing.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class DeleteCallback implements ResponseListener {
	final ShopServiceState owner;
	private final int position;
	
	DeleteCallback(ShopServiceState owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		try {
			Logger.info("ShopServiceOnFragmentTab", "json.getIn:" + response.getData());

			// The JSONObject constructor throws on a body that is not valid JSON, so the switch is
			// skipped and no toast or row update happens.
			SafeJsonReader json = new SafeJsonReader(new JSONObject(
					response.getData()));
			switch (response.getCode()) {
			case OK:
				owner.activity.runOnUiThread(new DeleteSuccessTask(this, position));
				break;
			case FAILED:
				owner.activity.runOnUiThread(new ShowFailToast(this));
				break;
			case TIMEOUT:
				owner.activity.runOnUiThread(new ShowTimeoutToast(this));
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
