/*
 * Moves a project-list network reply onto SendVoucher's projectHandler as message what 0, with the
 * Response as obj, so it is handled on that handler's thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * Forwarder for callback task.
 */
class VoucherProjectResponseForwarder implements ResponseListener {
    final SendVoucher activity;

	VoucherProjectResponseForwarder(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

	@Override
	public void onResult(Response result) {
		activity.projectHandler.sendMessage(activity.projectHandler.obtainMessage(0, result));
	}

}
