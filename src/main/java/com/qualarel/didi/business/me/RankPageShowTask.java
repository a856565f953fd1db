/*
 * Posted by the rank web view client after a page finishes loading without error. It stops the
 * loading animation, hides the loading and reconnect layouts, and shows the web view.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankPageShowTask implements Runnable {
	final RankWebViewClient webViewClient;
	RankPageShowTask(RankWebViewClient webViewClient) {
		super();
		this.webViewClient = webViewClient;
	}
	@Override
	public void run() {
		webViewClient.rank.loadingView.stopLoading();
		webViewClient.rank.loadingLayout.setVisibility(View.GONE);
		webViewClient.rank.webView.setVisibility(View.VISIBLE);
		webViewClient.rank.reconnectLayout.setVisibility(View.GONE);
	}

}
