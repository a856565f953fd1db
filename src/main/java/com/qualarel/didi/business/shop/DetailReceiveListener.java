/*
 * Network callback for the detail screen that passes every response, whatever its code, to
 * ShopServerDetailActivity.handleResult and then logs the raw body.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.common.Network;

class DetailReceiveListener implements Network.ResponseListener {

	final ShopServerDetailActivity activity;

	DetailReceiveListener(ShopServerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		activity.handleResult(response);
		AppLog.Logger.debug("ShopServerDetailActivity", "receiveInfo:" + response.getData());
	}
}
