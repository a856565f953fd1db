/*
 * ShopCarResponseHandler posts this for a DISCONNECT response; running it calls
 * NetworkMessages.networkErrorText() to report the network error.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.NetworkMessages;

class ShopCarNoticeTask implements Runnable {

	final ShopCarResponseHandler owner;
	
	ShopCarNoticeTask(ShopCarResponseHandler responseHandler) {
		super();
		owner = responseHandler;
	}

	@Override
	public void run() {
		NetworkMessages.networkErrorText();
	}

}
