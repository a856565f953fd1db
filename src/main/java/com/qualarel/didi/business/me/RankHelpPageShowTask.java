/*
 * Posted by the help page's web view client after a page finishes loading without error. It stops
 * the loading animation, hides the loading and reconnect layouts, and shows the web view.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankHelpPageShowTask implements Runnable {
	final RankHelpWebViewClient webViewClient;
	RankHelpPageShowTask(RankHelpWebViewClient webViewClient) {
		super();
		this.webViewClient = webViewClient;
	}
	@Override
	public void run() {
		webViewClient.help.loadingView.stopLoading();
		webViewClient.help.loadingLayout.setVisibility(View.GONE);
		webViewClient.help.webView.setVisibility(View.VISIBLE);
		webViewClient.help.reconnectLayout.setVisibility(View.GONE);
	}
}
