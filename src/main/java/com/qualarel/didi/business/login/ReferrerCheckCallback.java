/*
 * Parses a referrer-check response into a SafeJsonReader and passes the result to the
 * ForgetPwdFragment's handler, so the UI work runs on that handler's thread. Code OK sends arg1 33
 * with the whole reader; any other code sends arg1 44 with the "info" text.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ReferrerCheckCallback implements ResponseListener {
	final ForgetPwdFragment owner;

	ReferrerCheckCallback(ForgetPwdFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onResult(final Response result) {
		try {
			final SafeJsonReader json = new SafeJsonReader(new JSONObject(
					result.getData()));
			Logger.debug("ForgetPwdFirstFragmnet", "是否要显示填写推荐人嘶嘶号="
					+ result.getData());
			final String msg = json.getString("info"); // 如果出错，显示错误

			switch (result.getCode()) {
			case OK:
				Logger.debug("ForgetPwdFirstFragmnet", "网络请求成功");
				final Message msgSuccess = new Message();
				msgSuccess.arg1 = 33;
				msgSuccess.obj = json;
				owner.handler.sendMessage(msgSuccess);
				break;
			default:
				final Message msgFailure = new Message();
				msgFailure.arg1 = 44;
				msgFailure.obj = msg;
				owner.handler.sendMessage(msgFailure);
				break;
			}
		} catch (JSONException e) {
			// Unparseable data only prints the stack trace and sends no message, so the screen
			// shows no tip.
			e.printStackTrace();
		}
	}
}
