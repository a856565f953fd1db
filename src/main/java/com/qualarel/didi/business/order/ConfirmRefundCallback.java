/*
 * Receives the reply to the refund request sent by ConfirmRefundClickListener and moves all screen
 * work onto the detail screen's UI thread. An OK code refreshes the order tabs and closes the
 * screen, and every other code shows the server's message.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.common.Network;

class ConfirmRefundCallback implements Network.ResponseListener {

	final ConfirmRefundClickListener clickListener;

	ConfirmRefundCallback(ConfirmRefundClickListener confirmRefundClickListener) {
		this.clickListener = confirmRefundClickListener;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		AppLog.Logger.debug("Order_ServiceOrderInfo", "确认退款=" + response.getData());
		// No code besides OK is singled out, so FAILED, RECONNECT and any others all end in the
		// error toast.
		switch (response.getCode()) {
		case OK:
			clickListener.orderInfo.runOnUiThread(new FinishAfterRefundRunnable(this));
			break;
		default:
			clickListener.orderInfo.runOnUiThread(new ConfirmRefundErrorRunnable(this, response));
			break;
		}
	}
}
