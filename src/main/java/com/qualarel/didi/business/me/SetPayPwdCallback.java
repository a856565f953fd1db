/*
 * Handles the reply to setting a new pay password from the security screen. It parses the body as
 * JSON, reads info, and shows a success notice or the server's info text. On success
 * SavePayPwdRunnable records the new state and then sends the finish broadcast. On failure
 * SetPayPwdFailRunnable sends the same broadcast without saving, so both outcomes end in
 * sendFinishBroadcast.
 */
package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * Reply handler for setting a new PIN. qid is kept for the save step that runs on success.
 */
class SetPayPwdCallback implements ResponseListener {

	final PersonSetSecurity owner;
	private final String qid;

	SetPayPwdCallback(final PersonSetSecurity owner, final String qid) {
		this.owner = owner;
		this.qid = qid;
	}

	@Override
	public void onResult(final Response result) {
		try {
			Logger.debug(PersonSetSecurity.logTag, "设置支付密码请求数据=" + result.getData());
			// Invalid JSON throws here, which skips the notice, the save and the broadcast.
			final JSONObject json = new JSONObject(result.getData());
			String info = new SafeJsonReader(json).getString("info");
			Logger.debug(PersonSetSecurity.logTag, "info=" + info);
			switch (result.getCode()) {
				case OK: {
					owner.showNotice("设置支付密码成功", LoadingToast.LoadState.LOAD_NOIMG);
					owner.runOnUiThread(new SavePayPwdRunnable(this, qid));
					Logger.debug(PersonSetSecurity.logTag, "设置支付密码成功");
					break;
				}
				default: {
					owner.showNotice(info, LoadingToast.LoadState.LOAD_NOIMG);
					owner.runOnUiThread(new SetPayPwdFailRunnable(this));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
