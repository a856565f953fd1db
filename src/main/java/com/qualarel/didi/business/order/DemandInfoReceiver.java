/*
 * Logs the raw response data, then hands the whole response to the list screen's onLoadResult,
 * which decides what to do with it.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class DemandInfoReceiver implements ResponseListener {

	private final Order_DemandList demandList;

	DemandInfoReceiver(Order_DemandList demandList) {
		this.demandList = demandList;
	}

	@Override
	public void onResult(Response result) {
		Logger.debug("Order_DemandList",
				"---receiveInfo.getjsonstr==" + result.getData());
		demandList.onLoadResult(result);
	}
}
