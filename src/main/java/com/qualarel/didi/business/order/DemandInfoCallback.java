/*
 * Receives loaded demand details. A non-null bean replaces the activity's demandInfo before the UI
 * update is posted. A failure posts an error toast, and onDone calls the activity's loadDemand.
 */
package com.qualarel.didi.business.order;

class DemandInfoCallback implements OrderDataLoader.DetailCallback {


	final Order_DiDiDemandInfo activity;

	DemandInfoCallback(Order_DiDiDemandInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onDetailLoaded(String info, DemandBean demand) {
		// A null bean is ignored: nothing is updated and no error is shown.
		if (demand != null) {
			activity.demandInfo = demand;
			activity.runOnUiThread(new UpdateDemandRunnable(this));
		}
	}

	@Override
	public void onFailed(String errorInfo) {
		activity.runOnUiThread(new ShowDemandErrorRunnable(this,
				errorInfo));
	}

	@Override
	public void onDone() {
		activity.loadDemand();
	}
}
