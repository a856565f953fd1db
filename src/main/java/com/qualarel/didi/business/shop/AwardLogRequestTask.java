/*
 * Runnable that sends a POST for the merchant award log through the MerchantRequest it holds. The
 * params, loading flag and anchor view are captured once in the constructor and passed on
 * unchanged when the task runs.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.HashMap;

class AwardLogRequestTask implements Runnable {

	final MerchantRequest requester;
	private final HashMap params;
	private final boolean showLoading;
	private final View loadingView;

	AwardLogRequestTask(MerchantRequest requester, HashMap params, boolean showLoading, View loadingView) {
		this.requester = requester;
		this.params = params;
		this.showLoading = showLoading;
		this.loadingView = loadingView;
	}

	@Override
	public void run() {
		requester.postWithAnchor("http://www.shop-service.example/api4/merchant/awardlog", params, showLoading, loadingView);
	}
}
