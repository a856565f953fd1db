/*
 * Network callback for the comment-count request that parses the reply body as JSON and, only on
 * an OK code, posts CommentCountsUpdateTask to the UI thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CommentReceiveListener implements Network.ResponseListener {

	final ShopServerItemCommentActivity activity;

	CommentReceiveListener(ShopServerItemCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		try {
			// Parsing happens before the code check, so a body that is not valid JSON is logged
			// and dropped whatever the code, OK included.
			SafeJsonReader item = new SafeJsonReader(new JSONObject(response.getData()));
			switch (response.getCode()) {
				case OK:
					activity.runOnUiThread(new CommentCountsUpdateTask(this,item));
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
