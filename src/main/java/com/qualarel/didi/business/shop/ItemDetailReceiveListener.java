/*
 * Network callback for the item detail screen that forwards every response to
 * ShopServerItemDetailActivity.handleResponse, then logs the raw body.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.common.Network;

class ItemDetailReceiveListener implements Network.ResponseListener {

	final ShopServerItemDetailActivity activity;

	ItemDetailReceiveListener(ShopServerItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Network.ResponseListener.Response response) {
		activity.handleResponse(response);
		AppLog.Logger.debug("ShopServerDetailActivity", "receiveInfo:" + response.getData());
	}
}
