/*
 * Posted by the help page's web view client after a load error. It stops the loading animation,
 * hides both the loading area and the web view, and shows the reconnect layout.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankHelpPageErrorTask implements Runnable {
	final RankHelpWebViewClient webViewClient;
	RankHelpPageErrorTask(RankHelpWebViewClient webViewClient) {
		super();
		this.webViewClient = webViewClient;
	}
	@Override
	public void run() {
		webViewClient.help.loadingView.stopLoading();
		webViewClient.help.loadingLayout.setVisibility(View.GONE);
		webViewClient.help.webView.setVisibility(View.GONE);
		webViewClient.help.reconnectLayout.setVisibility(View.VISIBLE);
	}
}
