/*
 * Requests a new code when the "not received" link is tapped, sending flow "1" for flowType 3 and
 * "2" otherwise, the same choice requestVerifyCode makes.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class NotReceiveClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	NotReceiveClickListener(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.flowType == 3) {
			VerifyCodeFragment.callSendCodeRequest(owner, owner.phone, "1");
		} else {
			VerifyCodeFragment.callSendCodeRequest(owner, owner.phone, "2");

		}
	}
}
