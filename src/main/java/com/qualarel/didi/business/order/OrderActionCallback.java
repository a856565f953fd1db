/*
 * Moves the answer to the loadShopAuth request started by OrderActionClickListener onto the UI
 * thread. On success the returned demand status goes to OrderActionSuccessTask, and on error the
 * server message goes to ToastMessageTask. The adapter's context must be an Activity.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class OrderActionCallback implements OrderDataLoader.ListCallback {
	final OrderActionClickListener parent;
	private final DemandBean order;

	OrderActionCallback(OrderActionClickListener parent, DemandBean order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onResult(String info, String demandStatus) {
		Activity activity = (Activity) parent.owner.context;
		activity.runOnUiThread(new OrderActionSuccessTask(this,order,demandStatus));
	}
	
	@Override
	public void onError(String message) {
		Activity activity = (Activity) parent.owner.context;
		activity.runOnUiThread(new ToastMessageTask(this,message));
	}

}
