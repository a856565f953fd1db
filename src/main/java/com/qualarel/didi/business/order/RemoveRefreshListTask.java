/*
 * Runs on the UI thread after a successful delete and removes the order from Order_DemandList,
 * which the adapter's context must be.
 */
package com.qualarel.didi.business.order;

class RemoveRefreshListTask implements Runnable {
	final RemoveOrderCallback parent;
	private final DemandBean order;

	RemoveRefreshListTask(RemoveOrderCallback parent,DemandBean order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void run() {
		((Order_DemandList) parent.parent.owner.context).removeDemand(order);
	}

}
