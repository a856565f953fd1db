/*
 * Opens the MipcaActivityCapture scanner from Order with is_scan_all set to true and no order_id.
 * This differs from the per-order scan, which sets order_id.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.zxing.MipcaActivityCapture;

class ScanAllClickListener implements View.OnClickListener {
	final Order order;

	ScanAllClickListener(Order order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(order, MipcaActivityCapture.class);
		intent.putExtra("is_scan_all", true);
		order.startActivity(intent);
	}

}
