/*
 * Handles each comment-page reply for ShopItemCommentFragment. OK posts CommentListUpdateTask;
 * TIMEOUT and DISCONNECT show a toast unless refreshing is set; RECONNECT asks the activity to
 * refreshAll.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CommentResponseListener implements Network.ResponseListener {

	final ShopItemCommentFragment fragment;

	CommentResponseListener(ShopItemCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		AppLog.Logger.debug("ShopServerItemCommentFragment",
				"receiveInfo.getJsonStr()" + response.getData());
		try {
			// JSON parsing runs before the switch, so a malformed body skips every case, but the
			// refresh step at the end still runs.
			SafeJsonReader item = new SafeJsonReader(new JSONObject(response.getData()));
			switch (response.getCode()) {
				case OK:
					fragment.activity.runOnUiThread(new CommentListUpdateTask(
							this,item));
					break;
				case TIMEOUT:
					fragment.loading = false;
					if (!fragment.refreshing) {
						fragment.activity
								.runOnUiThread(new ShowCommentErrorToastTask(
										this));
					}
					break;
				case RECONNECT:
					fragment.activity.refreshAll();
					break;
				case DISCONNECT:
					// DISCONNECT sets loading to true, which keeps refreshAdapter from showing the
					// empty view.
					fragment.loading = true;
					if (!fragment.refreshing) {
						fragment.activity
								.runOnUiThread(new ShowCommentTimeoutToastTask(
										this));
					}
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// getActivity() is null once the fragment is detached; the refresh is then skipped and
		// requesting stays true.
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(
					new RefreshCommentViewTask(this));
		}
	}
}
