/*
 * Finishes the voucher-sending activity when the bound view is clicked.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SendVoucher activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	FinishClickListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

}
