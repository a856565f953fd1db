/*
 * Network listener that logs each shop info response body at debug level under the
 * ShopMainActivity tag. It then passes the response unchanged to the activity's handleResponse.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

/**
 * 接受业务商家信息
 * 
 */
class ShopInfoReceiver implements ResponseListener {
	ShopMainActivity activity;

	ShopInfoReceiver(ShopMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(Response response) {
		Logger.debug("ShopMainActivity", "zhanghure" + "receiveInfo" + response.getData());
		activity.handleResponse(response);
	}
}
