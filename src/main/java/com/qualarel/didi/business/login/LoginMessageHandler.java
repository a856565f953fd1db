/*
 * Runs on the thread whose Looper created it and turns results into UI work on a
 * ForgetPwdFragment: VerifyCodeCallback posts arg1 11 or 22, and ReferrerCheckCallback posts 33 or
 * 44. A referrer reply (33) sets owner.mode from the server's isreg flag and then asks for a code.
 * A successful code reply (11) shows the server text and puts a VerifyCodeFragment into
 * login_frame, with its flowType chosen from owner.type and, for type 3, from that mode.
 */
package com.qualarel.didi.business.login;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

class LoginMessageHandler extends Handler {
	final ForgetPwdFragment owner;

	LoginMessageHandler(ForgetPwdFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 alone selects the case; obj is a String for 11, 22 and 44 and a SafeJsonReader for
		// 33.
		switch (msg.arg1) {
		case 11:
			if ((msg.obj instanceof String)) {
				owner.showTip((String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
			}
			// VerifyCodeCallback sets owner.phone and owner.code before it sends message 11, so
			// the new fragment receives the fresh code.
			switch (owner.type) {
			case 1: // 如果ajax有返回值，就让用户跳转到第二步
				FragmentTransaction transferToSecond = owner.fragmentManager
						.beginTransaction();
				transferToSecond
						.replace(
								com.qualarel.didi.business.R.id.login_frame,
								new VerifyCodeFragment(owner.context,
										owner.fragmentManager, owner.phone, owner.code,
										1));
				transferToSecond.addToBackStack(null);
				transferToSecond.commit();
				break;
			case 2:
				FragmentTransaction transferToSecond2 = owner.fragmentManager
						.beginTransaction();
				transferToSecond2
						.replace(
								com.qualarel.didi.business.R.id.login_frame,
								new VerifyCodeFragment(owner.context,
										owner.fragmentManager, owner.phone, owner.code,
										2));
				transferToSecond2.addToBackStack(null);
				transferToSecond2.commit();
				break;
			// Mode 1 gives flowType 4 and mode 2 gives flowType 3; for example, an earlier isreg
			// of "1" leads to flowType 4.
			case 3:
				FragmentTransaction transferToSecond3 = owner.fragmentManager
						.beginTransaction(); // 如果是从登录注册过来，判断是否注册，是注册，就设置密码，没注册，就验证码
				if (owner.mode == 1) {
					Logger.debug("ForgetPwdFirstFragmnet",
							(new StringBuilder(
									"FROM_LOGIN_REG_SETPWD")).toString());
					transferToSecond3
							.replace(
									com.qualarel.didi.business.R.id.login_frame,
									new VerifyCodeFragment(owner.context,
											owner.fragmentManager, owner.phone,
											owner.code, 4));
				}
				if (owner.mode == 2) {
					Logger.debug("ForgetPwdFirstFragmnet",
							(new StringBuilder("FROM_LOGIN_REG")).toString());
					transferToSecond3
							.replace(
									com.qualarel.didi.business.R.id.login_frame,
									new VerifyCodeFragment(owner.context,
											owner.fragmentManager, owner.phone,
											owner.code, 3));
				}
				transferToSecond3.addToBackStack(null);
				transferToSecond3.commit();
				break;
			}
			break;
		case 22:
			if ((msg.obj instanceof String)) {
				owner.showTip((String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
			}
			break;
		case 33:
			if ((msg.obj instanceof SafeJsonReader)) {
				SafeJsonReader json = (SafeJsonReader) msg.obj;
				JSONObject data = json.getJsonObject("data");
				SafeJsonReader safeData = new SafeJsonReader(data);
				String isreg = safeData.getString("isreg");
				// Any isreg other than "1", including a missing one, counts as mode 2.
				if ("1".equals(isreg)) {
					owner.mode = 1;
				} else {
					owner.mode = 2;
				}
				// Mode is set before the code request, so a later message 11 for type 3 already
				// sees it.
				owner.requestCode(owner.phoneInput.getText().toString().trim());
			}
			break;
		case 44:
			if ((msg.obj instanceof String)) {
				owner.showTip((String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
			}
			break;
		}
	}

}
