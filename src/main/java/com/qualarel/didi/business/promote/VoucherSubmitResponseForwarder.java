/*
 * Moves a submit reply onto SendVoucher's submitHandler as message what 0, with the Response as
 * obj, so it is handled on that handler's thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * Forwarder for callback task.
 */
class VoucherSubmitResponseForwarder implements ResponseListener {
    final SendVoucher activity;

	VoucherSubmitResponseForwarder(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

	@Override
	public void onResult(Response result) {
		activity.submitHandler.sendMessage(activity.submitHandler.obtainMessage(0, result));
	}

}
