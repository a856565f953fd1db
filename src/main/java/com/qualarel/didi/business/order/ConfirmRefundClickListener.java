/*
 * When the refund button is clicked, posts the current member id and the shown order id as a
 * refund request. The reply goes to ConfirmRefundCallback, which holds this listener to reach the
 * screen.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

class ConfirmRefundClickListener implements View.OnClickListener {

	final Order_ServiceOrderInfo orderInfo;

	ConfirmRefundClickListener(Order_ServiceOrderInfo order_serviceOrderInfo) {
		this.orderInfo = order_serviceOrderInfo;
	}

	@Override
	public void onClick(View v) {
		// The refund client is stored in detailRequest, the same field OrderDetailCallback
		// releases on RECONNECT, so it replaces whatever detail client was there.
		orderInfo.detailRequest = new WorkRequestClient(new ConfirmRefundCallback(this));
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		// orderBean must already hold a parsed order, as OrderDetailParseRunnable sets it after a
		// successful detail load.
		para.put("order_id", orderInfo.orderBean.getOrderId());
		orderInfo.detailRequest.refundOrder(para, false);
	}
}
