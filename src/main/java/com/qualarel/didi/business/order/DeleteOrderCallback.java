/*
 * Takes the outcome of a deleteDemand request started from a list row and moves it to the UI
 * thread. Success runs RefreshListTask to remove the order from Order_DemandList, and failure runs
 * DeleteFailedToastTask. Both paths cast the adapter's context to Activity.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

/**
 * 删除订单
 */
class DeleteOrderCallback implements OrderDataLoader.ListCallback {
	final DeleteOrderClickListener parent;
	private final DemandBean  order;
	
	DeleteOrderCallback(DeleteOrderClickListener parent,DemandBean  order) {
		this.parent = parent;
		this.order = order;
	}
	@Override
	public void onResult(String info, String demandStatus) {
		
		Activity activity = (Activity) parent.owner.context;
		activity.runOnUiThread(new RefreshListTask(this, order));
		
	}
	
	@Override
	public void onError(String message) {
		
		Activity activity = (Activity) parent.owner.context;
		activity.runOnUiThread(new DeleteFailedToastTask(this));
		
	}

}
