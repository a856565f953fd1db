/*
 * Turns messages for a VerifyCodeFragment into UI changes, keyed on arg1: 11 and 22 end a code
 * request, 66 only shows text, and 55 opens the VerifyNotReceive screen.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class VerifyCodeHandler extends Handler {
	final VerifyCodeFragment owner;

	VerifyCodeHandler(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		// 请求网络成功

		case 11:
			if ((msg.obj instanceof String)) {
				VerifyCodeFragment.callShowMessage(owner, (String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
			}
			owner.loginButton
					.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
			// startCountdown disables the button again right away, so it stays disabled until the
			// timer's onFinish.
			owner.getCodeButton.setEnabled(true);
			owner.startCountdown();
			break;
		// 请求网络失败
		case 22:
			if ((msg.obj instanceof String)) {
				VerifyCodeFragment.callShowMessage(owner, (String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
			}
			// Re-enabling the button lets the user retry at once after a failure, and dropping the
			// timer stops further ticks from changing its label.
			owner.getCodeButton.setEnabled(true);
			if (owner.countDownTimer != null) {
				owner.countDownTimer.cancel();
				owner.countDownTimer = null;
			}
			break;
		case 66:
			if ((msg.obj instanceof String)) {
				VerifyCodeFragment.callShowMessage(owner, (String) msg.obj, LoadingToast.LoadState.LOAD_NOIMG);
			}
			break;
		// 收不到验证码，跳转
		case 55:
			// 跳转
			Intent intent = new Intent(owner.context,
					VerifyNotReceive.class);
			owner.context.startActivity(intent);
			break;
		}
	}
}
