/*
 * Opens SendVoucher's project picker when some projects are already selected; otherwise it sets
 * pendingFlag and calls loadProjects.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class VoucherProjectListClickListener implements View.OnClickListener {
    final SendVoucher activity;

	@Override
	public void onClick(View v) {
		if (activity.selectedBeans.size() == 0) {
			activity.pendingFlag = true;
			activity.loadProjects();
		} else {
			activity.openProjectPicker();
		}
	}

	VoucherProjectListClickListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

}
