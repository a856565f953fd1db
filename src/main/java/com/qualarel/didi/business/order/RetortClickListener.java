/*
 * Opens OrderRetortParticulars from the adapter's context. This listener holds no order, so the
 * screen receives no extras.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

class RetortClickListener implements View.OnClickListener {
	final ServiceOrderAdapter adapter;

	RetortClickListener(ServiceOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderRetortParticulars.class);
		adapter.context.startActivity(intent);
	}

}
