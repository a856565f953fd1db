/*
 * Handles the server reply to submitting a verification code. It parses the JSON body and posts to
 * the owning VerifyCodeFragment's handler. On success it sends arg1 55 with no payload. On any
 * other result code it sends arg1 66 with the reply's info text.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdVerifyCallback implements ResponseListener {

	final VerifyCodeFragment fragment;


	ForgetPwdVerifyCallback(VerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Response response) {
		JSONObject back;
		try {
			//解析返回值
			back = new JSONObject(response.getData());
			SafeJsonReader sjr = new SafeJsonReader(back);

			Logger.debug("ForgetPwdSecondFragment", response.getData() + "");

			//取出请求是否成功及提示语句
			ResponseListener.ResultCode state = response.getCode();
			//提示语句
			String info = sjr.getString("info");


			//根据code求值
			switch (state) {
				case OK:
					Logger.debug("ForgetPwdSecondFragment", "");

					// The success message carries no obj, so code handling 55 has nothing to read
					// from msg.obj.
					Message msg2 = fragment.handler.obtainMessage();
					msg2.arg1 = 55;
					fragment.handler.sendMessage(msg2);



					break;
				default:
					//请求失败，info为错误语句
					Message msg = fragment.handler.obtainMessage();
					msg.arg1 = 66;
					msg.obj = info;
					fragment.handler.sendMessage(msg);
					break;

			}

		} catch (JSONException ex) {
			// If the body fails to parse, the error is only printed and the fragment receives no
			// message at all.
			ex.printStackTrace();
		}

	}

}
