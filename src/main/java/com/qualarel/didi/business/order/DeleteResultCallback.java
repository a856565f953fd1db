/*
 * Receives the server reply to a vendor order delete and logs its data. Only an OK code continues,
 * by posting DeleteRefreshRunnable to the UI thread; any other code is dropped without a message.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class DeleteResultCallback implements ResponseListener {

	final ServiceOrderListDeleteConfirmListener confirmListener;
	private final OrderServiceOrderBean order;

	DeleteResultCallback(ServiceOrderListDeleteConfirmListener confirmListener,
			OrderServiceOrderBean order) {
		this.confirmListener = confirmListener;
		this.order = order;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		Logger.debug("Order_ServiceOrderListAdapter", "删除=="
				+ response.getData());
		switch (response.getCode()) {
		// The refresh is posted with runOnUiThread rather than run in this callback, so list
		// changes happen on the UI thread. It needs the adapter's context to be an Activity.
		case OK:
			((Activity) confirmListener.parent.adapter.context)
					.runOnUiThread(new DeleteRefreshRunnable(this, order));
			break;
		default:
			break;
		}
	}

}
