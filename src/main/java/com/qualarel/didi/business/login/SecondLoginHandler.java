/*
 * Runs the results that LoginRequestCallback posts, on the fragment's thread. arg1 11 with a
 * JSONObject is handled as the success payload; arg1 22 with a String is shown as a notice. Other
 * codes, and objects of the wrong type, are ignored.
 */
package com.qualarel.didi.business.login;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.notice.LoadingToast.LoadState;

import org.json.JSONObject;

class SecondLoginHandler extends Handler {

	private final SecondLoginFragment fragment;

	SecondLoginHandler(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		/**
		 * 登录请求结果
		 */
		case 11:
			if ((msg.obj instanceof JSONObject)) {
				JSONObject loginResult = (JSONObject) msg.obj;
				this.fragment.handleLoginResult(loginResult);
				// Relies on handleLoginResult having set notRegistered first; swapping these two
				// calls would navigate using the previous response's flag.
				if (!this.fragment.notRegistered) {
					this.fragment.navigateAfterLogin();// 跳转商家认证或者主页面
				}
			}
			break;
		case 22:
			if ((msg.obj instanceof String)) {
				this.fragment.showNotice((String) msg.obj,
						LoadState.LOAD_NOIMG);
			}
			break;
		default:
			break;
		}
	}
}
