/*
 * Opens the MipcaActivityCapture scanner for one order, with is_scan_all set to false and the
 * order's id as order_id.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.zxing.MipcaActivityCapture;

class OrderScanClickListener implements View.OnClickListener {
	private final OrderServiceOrderBean order;
	final ServiceOrderAdapter adapter;

	OrderScanClickListener(ServiceOrderAdapter adapter, OrderServiceOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MipcaActivityCapture.class);
		intent.putExtra("is_scan_all", false);
		// Concatenating with the empty string makes the extra a String, whatever type getOrderId
		// returns.
		intent.putExtra("order_id", "" + order.getOrderId());
		adapter.context.startActivity(intent);
	}
}
