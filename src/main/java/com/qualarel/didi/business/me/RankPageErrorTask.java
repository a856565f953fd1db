/*
 * Posted by the rank web view client after a load error. It stops the loading animation, hides
 * both the loading area and the web view, and shows the reconnect layout.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankPageErrorTask implements Runnable {
	final RankWebViewClient webViewClient;
	RankPageErrorTask(RankWebViewClient webViewClient) {
		super();
		this.webViewClient = webViewClient;
	}
	@Override
	public void run() {
		webViewClient.rank.loadingView.stopLoading();
		webViewClient.rank.loadingLayout.setVisibility(View.GONE);
		webViewClient.rank.webView.setVisibility(View.GONE);
		webViewClient.rank.reconnectLayout.setVisibility(View.VISIBLE);
	}	
}
