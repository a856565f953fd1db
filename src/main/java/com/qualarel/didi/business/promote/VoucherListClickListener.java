/*
 * Opens the project picker, first loading the projects when none are cached; pendingFlag then lets
 * VoucherListHandler open the picker once the list arrives.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class VoucherListClickListener implements View.OnClickListener {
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

	VoucherListClickListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

}
