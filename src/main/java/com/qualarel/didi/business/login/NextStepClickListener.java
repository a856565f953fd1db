/*
 * Validates the typed verification code for a VerifyCodeFragment. On a match with the network
 * available, it replaces login_frame with a SettingPwdFragment on the back stack. The checks run
 * in order: empty input, length other than four, then comparison with owner.expectedCode, and each
 * failure shows a short toast and stops. flowType picks the SettingPwdFragment mode: 1 or 2 give
 * mode 2, 4 gives mode 3, and any other value gives mode 1.
 */
package com.qualarel.didi.business.login;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class NextStepClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	NextStepClickListener(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// 验证事先收到的验证码进行比对，这里可以判断是否收到验证码。

		Logger.debug("ForgetPwdSecondFragment", "verify=" + owner.expectedCode);
		// Every check trims the input, so " 1234 " is treated as "1234".
		if (owner.codeInput.getText().toString().trim() == null
				|| "".equals(owner.codeInput.getText().toString().trim())) {
			VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.pwdlogin_yan_null_tip),
					LoadingToast.LoadState.LOAD_NOIMG);
		} else if (owner.codeInput.getText().toString().trim().length() != 4) {
			VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.pwdlogin_yan_error_tip),
					LoadingToast.LoadState.LOAD_NOIMG);
		} else if (owner.flowType != 2 && owner.flowType != 1) {
			// This branch covers every flowType except 1 and 2, such as 3 and 4; the comparison is
			// exact and case-sensitive against the code passed in at construction.
			if (owner.expectedCode.equals(owner.codeInput.getText().toString()
					.trim())) {
				// The network check only gates navigation; a wrong code is reported whether or not
				// the network is up.
				if (BusinessApplication.getInstance().isNetworkAvailable()) {
					VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.pwdlogin_yan_success_tip),
							LoadingToast.LoadState.LOAD_NOIMG);
					// Marking the fragment paused stops onResume from restarting the countdown
					// when the user comes back through the back stack.
					owner.paused = true;
					final FragmentTransaction transactionSecond = owner.fragmentManager
							.beginTransaction();
					// Example: flowType 4 with a matching "1234" opens SettingPwdFragment in mode
					// 3 with the same code, while flowType 3 falls to mode 1.
					if (owner.flowType == 4) {
						Logger.debug("ForgetPwdSecondFragment",
								(new StringBuilder(
										"设置密码FROM_LOGIN_REG_SETPWD"))
										.toString());
						transactionSecond
								.replace(
										R.id.login_frame,
										new SettingPwdFragment(owner.context,owner.fragmentManager,
												owner.phone, 3,
												owner.expectedCode));
					} else {
						Logger.debug("ForgetPwdSecondFragment",
								(new StringBuilder("注册设置密码FROM_LOGIN_REG"))
										.toString());
						transactionSecond
								.replace(
										R.id.login_frame,
										new SettingPwdFragment(owner.context,owner.fragmentManager,
												owner.phone, 1,
												owner.expectedCode));
					}
					// addToBackStack lets Back return to this verification screen.
					transactionSecond.addToBackStack(null);
					transactionSecond.commit();
				} else {
					VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.network_error),
							LoadingToast.LoadState.LOAD_NOIMG);
				}

			} else {
				VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.pwdlogin_yan_error_tip),
						LoadingToast.LoadState.LOAD_NOIMG);
			}
		} else {
			// flowType 1 or 2 run the same match and network checks but always open mode 2.
			if (owner.expectedCode.equals(owner.codeInput.getText().toString()
					.trim())) {
				if (BusinessApplication.getInstance().isNetworkAvailable()) {
					VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.pwdlogin_yan_success_tip),
							LoadingToast.LoadState.LOAD_NOIMG);
					owner.paused = true;
					final FragmentTransaction transactionSecond = owner.fragmentManager
							.beginTransaction();
					transactionSecond
							.replace(
									R.id.login_frame,
									new SettingPwdFragment(owner.context, owner.fragmentManager,
											owner.phone, 2, owner.expectedCode));
					transactionSecond.addToBackStack(null);
					transactionSecond.commit();
				} else {
					VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.network_error),
							LoadingToast.LoadState.LOAD_NOIMG);
				}

			} else {
				VerifyCodeFragment.callShowMessage(owner, ResourceUtil.getString(R.string.pwdlogin_yan_error_tip),
						LoadingToast.LoadState.LOAD_NOIMG);
			}

		}
	}

}
