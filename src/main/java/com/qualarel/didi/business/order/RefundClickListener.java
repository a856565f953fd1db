/*
 * On click, sends a refund confirmation for one order with the user's mid and the order id. It
 * does not wait for the reply; RefundResultCallback handles it later. The new client is stored in
 * the adapter's shared netRequest field, replacing whatever client was there before.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

class RefundClickListener implements View.OnClickListener {
	final ServiceOrderAdapter adapter;
	private final OrderServiceOrderBean order;

	RefundClickListener(ServiceOrderAdapter adapter, OrderServiceOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("Order_ServiceOrderListAdapter", "点击确认退款");
		adapter.netRequest = new WorkRequestClient(new RefundResultCallback(
				this));

		HashMap params = new HashMap();
		params.put("mid",
				BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("order_id", order.getOrderId());
		Logger.debug("Order_ServiceOrderListAdapter", "params=" + params);
		adapter.netRequest.refundOrder(params, false);
	}

}
