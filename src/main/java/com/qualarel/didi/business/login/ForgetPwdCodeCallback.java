/*
 * Handles the server reply to a request for a verification code: it parses the JSON body, stores
 * the returned code on the owning VerifyCodeFragment and posts to that fragment's handler either
 * arg1 11 on success or arg1 22 otherwise, with the reply's info text as obj in both cases.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdCodeCallback implements ResponseListener {

	final VerifyCodeFragment fragment;

	ForgetPwdCodeCallback(VerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Response response) {
		JSONObject back;
		try {
			back = new JSONObject(response.getData());
			SafeJsonReader sjr = new SafeJsonReader(back);

			String info = sjr.getString("info");

			Logger.debug("ForgetPwdSecondFragment", response.getData() + "");

			switch (response.getCode()) {

				case OK:
					Logger.debug("ForgetPwdSecondFragment", "获取验证码成功");
					// The code is stored on the fragment before the message is sent, so it is
					// already set when the handler reacts to arg1 11.
					fragment.expectedCode = sjr.getString("data");
					Message msg2 = fragment.handler.obtainMessage();
					msg2.arg1 = 11;
					msg2.obj = info;
					fragment.handler.sendMessage(msg2);
					break;
				default:
					Message msg = fragment.handler.obtainMessage();
					msg.arg1 = 22;
					msg.obj = info;
					fragment.handler.sendMessage(msg);
					break;
			}

		} catch (JSONException ex) {
			// If the body is not valid JSON, nothing is posted, so the fragment gets neither
			// outcome.
			ex.printStackTrace();
		}

	}

}
