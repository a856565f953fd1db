/*
 * Runnable that issues a GET for the merchant customer list through MerchantRequest, always with
 * the loading flag set to true and with the given anchor view.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.HashMap;

class CustomerListRequestTask implements Runnable {

	final MerchantRequest requester;
	private final HashMap params;
	private final View loadingView;

	CustomerListRequestTask(MerchantRequest requester, HashMap params, View loadingView) {
		this.requester = requester;
		this.params = params;
		this.loadingView = loadingView;
	}

	@Override
	public void run() {
		requester.getWithAnchor("http://www.shop-service.example/api4/Merchant/getCustomerList", params, true, loadingView);
	}
}
