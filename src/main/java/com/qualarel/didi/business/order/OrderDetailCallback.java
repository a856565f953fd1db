/*
 * Sorts the order detail reply by code. OK parses the body on the UI thread, RECONNECT releases
 * the current client and starts a new load, FAILED goes to OrderDetailErrorRunnable, and every
 * other code goes to OrderDetailFailureRunnable.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.common.Network;

class OrderDetailCallback implements Network.ResponseListener {

	final Order_ServiceOrderInfo orderInfo;

	OrderDetailCallback(Order_ServiceOrderInfo order_serviceOrderInfo) {
		this.orderInfo = order_serviceOrderInfo;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		AppLog.Logger.debug("Order_ServiceOrderInfo", "receiveInfo.getJsonStr=" + response.getData());
		AppLog.Logger.debug("Order_ServiceOrderInfo", "获取订单详情");
		switch (response.getCode()) {
		case OK:
			orderInfo.runOnUiThread(new OrderDetailParseRunnable(this, response));
			break;
		case RECONNECT:
			// This branch runs on the callback's own thread rather than through runOnUiThread, and
			// each RECONNECT starts one more load with no count kept here.
			orderInfo.detailRequest.release();
			orderInfo.loadOrderDetail();
			break;
		case FAILED:
			orderInfo.runOnUiThread(new OrderDetailErrorRunnable(this, response));
			break;
		default:
			orderInfo.runOnUiThread(new OrderDetailFailureRunnable(this, response));
		}
	}
}
