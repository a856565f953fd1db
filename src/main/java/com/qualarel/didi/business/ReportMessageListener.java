/*
 * Logs the code and info of the server's reply to a merchant position report; the requester passed
 * in is not kept.
 */
package com.qualarel.didi.business;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

/**
 * Reply to the merchant info GlobalReceiver.MapRequester sends; only logged.
 */
class ReportMessageListener implements ResponseListener {

	ReportMessageListener(GlobalReceiver.MapRequester requester) {
	}

	/**
	 * Nothing is retried or stored.
	 */
	@Override
	public void onResult(Response response) {
		Logger.debug("GlobalReceiver", "position report: " + response.getCode() + " " + response.getInfo());
	}
}
