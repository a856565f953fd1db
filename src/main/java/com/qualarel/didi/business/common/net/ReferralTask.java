/*
 * Runnable that ApiClient.applyReferral queues with View.post; when it runs, it sends the stored
 * parameters to the referral endpoint with loading requested and the stored anchor view.
 */
package com.qualarel.didi.business.common.net;

import android.view.View;

import java.util.HashMap;

class ReferralTask implements Runnable {
	final ApiClient client;
	private final HashMap params;
	private final View view;

	ReferralTask(ApiClient client, HashMap params, View view) {
		this.client = client;
		this.params = params;
		this.view = view;
	}

	@Override
	public void run() {
		client.postWithAnchor("http://api.merchant-app.example/api4/user/referral", params,
				true, view);
	}
}
