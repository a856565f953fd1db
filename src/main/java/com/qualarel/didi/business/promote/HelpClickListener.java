/*
 * Opens the help screen, HelpFragmentActivity, from the voucher-sending activity on each click,
 * with no extras.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final SendVoucher activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HelpFragmentActivity.class);
		activity.startActivity(intent);
	}

	HelpClickListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

}
