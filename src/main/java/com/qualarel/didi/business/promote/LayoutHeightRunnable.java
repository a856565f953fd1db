/*
 * Freezes the project list container at its current measured height and hands that height and the
 * scroll view to the project list view.
 */
package com.qualarel.didi.business.promote;

import android.widget.LinearLayout;

class LayoutHeightRunnable implements Runnable {
    final SendVoucher activity;

	@Override
	public void run() {
		// getHeight is 0 until layout has run, so this must execute after the container has been
		// laid out.
		activity.listHeight = activity.projectListContainer.getHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, activity.listHeight);
		activity.projectListContainer.setLayoutParams(params);

		activity.projectListView.setScrollView(activity.scrollView);
		activity.projectListView.setFixedHeight(activity.listHeight);
	}

	LayoutHeightRunnable(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

}
