/*
 * Handles the delete dialog's buttons: cancel does nothing, while sure sends a vendor delete
 * request for the order with the user's mid and the order id. The reply goes to
 * DeleteResultCallback, which on success posts DeleteRefreshRunnable.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

class ServiceOrderListDeleteConfirmListener implements RemindDialog.RemindListener {
	final OrderDeleteClickListener parent;
	private final OrderServiceOrderBean order;

	ServiceOrderListDeleteConfirmListener(OrderDeleteClickListener parent,
			OrderServiceOrderBean order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSure() {
		parent.adapter.netRequest = new WorkRequestClient(
				new DeleteResultCallback(this, order));
		HashMap params = new HashMap();
		params.put("mid",
				BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("order_id", order.getOrderId());

		Logger.debug("Order_ServiceOrderListAdapter", "params=" + params);
		// The adapter's context is cast to Order for setActivity, so this listener works only in
		// lists hosted by the Order activity. Any other context throws ClassCastException here.
		parent.adapter.netRequest.setActivity((Order) parent.adapter.context);
		parent.adapter.netRequest.deleteOrderByVendor(params, true);
	}

}
