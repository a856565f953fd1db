/*
 * Receives the response to the request started in SecondLoginFragment.requestLogin and posts it to
 * the fragment's handler, so SecondLoginHandler processes it there. A success code posts the
 * "data" object with arg1 11. Any other code posts the "info" string with arg1 22. The handler
 * switches on those two values.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRequestCallback implements ResponseListener {

	private final SecondLoginFragment fragment;

	private final String phone;

	LoginRequestCallback(SecondLoginFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	public void onResult(Response response) {
		try {
			// If the body is not valid JSON, the catch below only prints the trace and nothing is
			// posted, so the screen shows no feedback.
			JSONObject json = new JSONObject(response.getData());
			SafeJsonReader safeJsonReader = new SafeJsonReader(json);
			String receiveInfo = safeJsonReader.getString("info");
			Logger.debug("SecondLoginFragment",
					"登录网络请求数据receiveInfo=" + response.getData());
			switch (response.getCode()) {
			case OK:Logger.debug("SecondLoginFragment", ResourceUtil
						.getString(R.string.pwdlogin_login_success_tip));
				// Copies the value given to requestLogin onto the fragment; handleLoginResult
				// later passes it to savePwd.
				this.fragment.phone = this.phone;
				Message msg = this.fragment.handler.obtainMessage();
				msg.obj = safeJsonReader.getJsonObject("data");
				msg.arg1 = 11;
				this.fragment.handler.sendMessage(msg);
				break;
			default: {
				Message msg2 = this.fragment.handler.obtainMessage();
				msg2.obj = receiveInfo;
				msg2.arg1 = 22;
				this.fragment.handler.sendMessage(msg2);
			}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
