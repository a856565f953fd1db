/*
 * On click, opens OrderRetortParticulars from the detail screen with a bare intent, so no order id
 * or other extra reaches that screen this way.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

class OpenRetortDetailsClickListener implements View.OnClickListener {

	final Order_ServiceOrderInfo orderInfo;

	OpenRetortDetailsClickListener(Order_ServiceOrderInfo order_serviceOrderInfo) {
		this.orderInfo = order_serviceOrderInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(orderInfo, OrderRetortParticulars.class);
		orderInfo.startActivity(intent);
	}
}
