/*
 * Handles the send-code response for a ForgetPwdFragment, posting arg1 11 with the "info" text on
 * OK and arg1 22 otherwise.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements ResponseListener {
	final ForgetPwdFragment owner;
	/**
	 * The number the code was requested for; it is copied to owner.phone only on success.
	 */
	private final String phoneNumber;

	VerifyCodeCallback(ForgetPwdFragment fragment, String phone) {
		owner = fragment;
		phoneNumber = phone;
	}

	@Override
	public void onResult(final Response result) {
		try {
			final SafeJsonReader json = new SafeJsonReader(new JSONObject(
					result.getData()));
			final String msg = json.getString("info");
			Logger.debug("ForgetPwdFirstFragmnet", "json=" + result.getData());

			switch (result.getCode()) {
			case OK:
				Logger.debug("ForgetPwdFirstFragmnet", "获取验证码成功");
				// Both fields are written before sendMessage, so LoginMessageHandler case 11
				// passes this phone and the server's "data" string to VerifyCodeFragment as its
				// expected code.
				owner.phone = phoneNumber;
				owner.code = json.getString("data");
				final Message msgSuccess = new Message();
				msgSuccess.arg1 = 11;
				msgSuccess.obj = msg;
				owner.handler.sendMessage(msgSuccess);
				break;
			default:
				final Message msgFailure = new Message();
				msgFailure.arg1 = 22;
				msgFailure.obj = msg;
				owner.handler.sendMessage(msgFailure);
				break;
			}
		} catch (JSONException e) {
			// On a parse failure the stack trace is printed and no message is sent.
			e.printStackTrace();
		}
	}
}
