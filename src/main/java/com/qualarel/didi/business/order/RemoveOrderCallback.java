/*
 * Moves the answer to a deleteDemand request started by RemoveOrderClickListener onto the UI
 * thread. Success runs RemoveRefreshListTask to drop the order from the list, and failure runs
 * RemoveFailedToastTask.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class RemoveOrderCallback implements OrderDataLoader.ListCallback {
	final RemoveOrderClickListener parent;
	private final DemandBean  order;
	RemoveOrderCallback(RemoveOrderClickListener parent,DemandBean  order) {
		this.parent = parent;
		this.order = order;
	}
	@Override
	public void onResult(String info, String demandStatus) {
		
		Activity activity = (Activity) parent.owner.context;
		activity.runOnUiThread(new RemoveRefreshListTask(this, order));
		
	}
	
	@Override
	public void onError(String message) {
		
		Activity activity = (Activity) parent.owner.context;
		activity.runOnUiThread(new RemoveFailedToastTask(this));
		
	}

}
