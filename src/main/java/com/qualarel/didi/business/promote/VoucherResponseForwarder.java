package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * Forwarder for callback task.
 */
class VoucherResponseForwarder implements ResponseListener {
    final SendVoucher activity;

	VoucherResponseForwarder(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

	@Override
	public void onResult(Response result) {
		activity.projectHandler.sendMessage(activity.projectHandler.obtainMessage(0, result));
	}

}
