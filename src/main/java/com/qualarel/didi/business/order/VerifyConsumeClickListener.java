/*
 * When the verify button is clicked, sends the member id, orderInfo.verifyCode and the shown order
 * id to verify the order. VerifyConsumeCallback then handles the reply through this listener's
 * orderInfo.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

class VerifyConsumeClickListener implements View.OnClickListener {

	final Order_ServiceOrderInfo orderInfo;

	VerifyConsumeClickListener(Order_ServiceOrderInfo order_serviceOrderInfo) {
		this.orderInfo = order_serviceOrderInfo;
	}

	@Override
	public void onClick(View v) {
		// The client goes into verifyRequest, a field separate from detailRequest, which the
		// detail and refund requests use.
		orderInfo.verifyRequest = new WorkRequestClient(new VerifyConsumeCallback(this));
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		para.put("verify_number", orderInfo.verifyCode);
		// orderBean must already be parsed by OrderDetailParseRunnable; the order id comes from
		// it.
		para.put("order_id", orderInfo.orderBean.getOrderId());
		AppLog.Logger.debug("Order_ServiceOrderInfo", "params=" + para);
		// The client gets the screen before the request is sent, the only one of the shown
		// requests given an activity.
		orderInfo.verifyRequest.setActivity(orderInfo);
		orderInfo.verifyRequest.verifyOrderCode(para, true);
	}
}
