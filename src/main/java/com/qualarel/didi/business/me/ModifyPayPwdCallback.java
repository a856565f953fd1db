/*
 * Handles the server reply to a pay-password change. It parses the body as JSON and reads info,
 * then shows either a success notice or the server's info text. Both outcomes return to
 * verification through a runnable on the UI thread.
 */
package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ModifyPayPwdCallback implements ResponseListener {

	final PersonSetPayPassword owner;

	ModifyPayPwdCallback(final PersonSetPayPassword owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(final Response result) {
		try {
			Logger.debug(PersonSetPayPassword.TAG, "修改支付密码请求数据=" + result.getData());
			// A body that is not valid JSON throws here, so no notice and no navigation happen;
			// only the stack trace is printed.
			final JSONObject json = new JSONObject(result.getData());
			String info = new SafeJsonReader(json).getString("info");
			Logger.debug(PersonSetPayPassword.TAG, "info=" + info);
			switch (result.getCode()) {
				case OK: {
					owner.showNotice("修改支付密码成功", LoadingToast.LoadState.LOAD_NOIMG);
					// runOnUiThread runs the step at once when already on the UI thread and posts
					// it there otherwise.
					owner.runOnUiThread(new ModifyPayPwdSuccessRunnable(this));
					Logger.debug(PersonSetPayPassword.TAG, "修改支付密码成功");
					break;
				}
				default: {
					owner.showNotice(info, LoadingToast.LoadState.LOAD_NOIMG);
					owner.runOnUiThread(new ModifyPayPwdFailRunnable(this));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
