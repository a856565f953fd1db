/*
 * Redraws the demand details, then sends an empty message 0 to the activity's handler.
 */
package com.qualarel.didi.business.order;

class UpdateDemandRunnable implements Runnable {

	UpdateDemandRunnable(DemandInfoCallback callback) {
		this.callback = callback;
	}

	final DemandInfoCallback callback;

	@Override
	public void run() {
		callback.activity.showDemandInfo();
		callback.activity.handler.sendEmptyMessage(0);
	}

}
