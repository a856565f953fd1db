/*
 * Validates the voucher form before submitting: nothing happens while the money error tip is
 * shown; otherwise it submits or reports the first problem found.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;

class SendClickListener implements View.OnClickListener {
    final SendVoucher activity;

	@Override
	public void onClick(View v) {
		if (activity.errorMoneyTip.getVisibility() ==View.GONE) {
			if (activity.submitEnabled) {
				long endMillis = activity.parseDateMillis(activity.endDate);
				long startMillis = activity.parseDateMillis(activity.startDate);
				// Equal dates pass, so a voucher may end on its start date.
				if (endMillis >= startMillis) {
					activity.submitVoucher();
				} else {
					activity.showNotice(activity.getResources().getString(R.string.send_red_packets_toast1),LoadState.LOAD_FAILURE);
				}
			} else {
				// Checks run in order and only the first failing one is reported; the third field
				// and an empty project selection share one message.
				if (!activity.fieldFilled[0]) {
					activity.showNotice(activity.getResources().getString(R.string.send_red_packets_toast4),LoadState.LOAD_FAILURE);
				} else if (!activity.fieldFilled[1]) {
					activity.showNotice(activity.getResources().getString(R.string.send_red_packets_toast2),LoadState.LOAD_FAILURE);
				} else if (!activity.fieldFilled[2]) {
					activity.showNotice(activity.getResources().getString(R.string.send_red_packets_toast5),LoadState.LOAD_FAILURE);
				} else if (activity.selectedProjects.size()==0) {
					activity.showNotice(activity.getResources().getString(R.string.send_red_packets_toast5),LoadState.LOAD_FAILURE);
				} else if (activity.numEdit.getText().toString().trim().equals("0")) {
					activity.showNotice(activity.getResources().getString(R.string.send_red_packets_toast7),LoadState.LOAD_FAILURE);
				}
			}
		}
	}

	SendClickListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

}
