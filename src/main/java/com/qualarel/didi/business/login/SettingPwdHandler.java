/*
 * Runs the messages posted for SettingPwdFragment on the fragment's thread, choosing the branch by
 * msg.arg1. 11 shows the info text and completes registration. 22 shows either the retry dialog or
 * a notice, depending on status. 33 shows a notice, clears the saved mobile and avatar, and opens
 * the password login screen. 44 only shows a notice.
 */
package com.qualarel.didi.business.login;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.SafeJsonReader;

class SettingPwdHandler extends Handler {

	private final SettingPwdFragment fragment;

	SettingPwdHandler(SettingPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		/**
		 * 注册请求结果
		 */
		case 11:
			// Both 11 and 22 expect the whole response wrapped in a SafeJsonReader; any other
			// object type is ignored.
			if ((msg.obj instanceof SafeJsonReader)) {
				SafeJsonReader result = (SafeJsonReader) msg.obj;
				String info = result.getString("info");
				this.fragment.showNotice(info, LoadState.LOAD_NOIMG);
				this.fragment.handleRegisterResult(result.getJsonObject("data"));
			}
			break;
		case 22:
			if ((msg.obj instanceof SafeJsonReader)) {
				SafeJsonReader result = (SafeJsonReader) msg.obj;
				String info = result.getString("info");
				int status = result.getInt("status");
				// Status 2 gets the retry/continue dialog with the server's info as its text.
				// Every other status only shows that text as a toast.
				if (2 == status) {
					this.fragment.showRetryDialog(info);
				} else {
					this.fragment.showNotice(info, LoadState.LOAD_NOIMG);
				}
			}
			break;
		case 33:
			if ((msg.obj instanceof String)) {
				this.fragment.showNotice((String) msg.obj, LoadState.LOAD_NOIMG);
			}

			// Clearing these means the next PwdLoginFragment starts without a remembered account.
			// It runs even when msg.obj is not a String and no notice was shown.
			BusinessApplication.getInstance().saveMobile(null);// 清除保存的手机号
			BusinessApplication.getInstance().saveAvatarUrl(null);

			FragmentTransaction transaction = this.fragment.fragmentManager
					.beginTransaction();
			// Built with false as its third argument, whereas ChangeUserClickListener passes true.
			PwdLoginFragment loginFragment = new PwdLoginFragment(this.fragment.context,
					this.fragment.fragmentManager, false);
			transaction.replace(R.id.login_frame, loginFragment);
			transaction.addToBackStack(null);
			transaction.commit();

			break;
		case 44:
			if ((msg.obj instanceof String)) {
				this.fragment.showNotice((String) msg.obj, LoadState.LOAD_NOIMG);
			}
			break;
		default:
			break;
		}
	}
}
