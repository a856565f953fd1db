/*
 * Handles the reply to fetchDemandDetail and logs its body. Only an OK code goes on, by posting
 * DemandParseRunnable to the fragment's activity, which parses and inserts the demand on the UI
 * thread. Other codes drop the reply.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class DemandResultCallback implements ResponseListener {
	final OrderDemandPagerFragment fragment;

	DemandResultCallback(OrderDemandPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		Logger.debug("OrderDiDiDemandFragment", "--" + response.getData());
		switch (response.getCode()) {
		case OK:// 成功
			fragment.getActivity().runOnUiThread(
					new DemandParseRunnable(this, response));
			break;
		default:
			break;
		}
	}
}
