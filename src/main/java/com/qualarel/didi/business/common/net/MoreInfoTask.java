/*
 * Runnable that ApiClient.getMoreInfo queues with View.post; when it runs, it sends the stored
 * parameters to the moreinfo endpoint with loading requested and the stored anchor view.
 */
package com.qualarel.didi.business.common.net;

import android.view.View;

import java.util.HashMap;

class MoreInfoTask implements Runnable {
	final ApiClient client;
	private final HashMap params;
	private final View view;

	MoreInfoTask(ApiClient client, HashMap params, View view) {
		this.client = client;
		this.params = params;
		this.view = view;
	}

	@Override
	public void run() {
		client.postWithAnchor("http://api.merchant-app.example/api4/user/moreinfo", params,
				true, view);
	}
}
