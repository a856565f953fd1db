/*
 * Handles the verification reply on behalf of VerifyConsumeClickListener. OK posts
 * VerifySuccessRunnable and FAILED posts an error toast, both on the detail screen's UI thread.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.Network;

class VerifyConsumeCallback implements Network.ResponseListener {

	final VerifyConsumeClickListener clickListener;

	VerifyConsumeCallback(VerifyConsumeClickListener verifyConsumeClickListener) {
		this.clickListener = verifyConsumeClickListener;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		// There is no default branch, so any other code, RECONNECT included, is dropped with
		// nothing shown.
		switch (response.getCode()) {
		case OK:
			clickListener.orderInfo.runOnUiThread(new VerifySuccessRunnable(this));
			break;
		case FAILED:
			clickListener.orderInfo.runOnUiThread(new VerifyErrorToastRunnable(this, response));
			break;
		}
	}
}
