/*
 * Handles the refund reply and logs its body. Only an OK code posts RefundSuccessRunnable to the
 * UI thread, through the adapter's context cast to Activity. Other codes leave the screen
 * unchanged.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class RefundResultCallback implements ResponseListener {
	final RefundClickListener clickListener;

	RefundResultCallback(RefundClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		Logger.debug("Order_ServiceOrderListAdapter", "确认退款"
				+ response.getData());
		switch (response.getCode()) {
		case OK:
			((Activity) clickListener.adapter.context)
					.runOnUiThread(new RefundSuccessRunnable(this));
			break;
		default:
			break;
		}
	}

}
