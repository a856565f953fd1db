/*
 * Posted by ServerWebViewClient after a load error: it stops the loading animation and shows only
 * the reconnect layout, hiding the loading layout and web view.
 */
package com.qualarel.didi.business.common;

import android.view.View;

class ShowErrorRunnable implements Runnable {
	
	final ServerWebViewClient client;
	
	ShowErrorRunnable(ServerWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.server.loadingView.stopLoading();
	    client.server.loadingLayout.setVisibility(View.GONE);
	    client.server.webView.setVisibility(View.GONE);
	    client.server.reconnectLayout.setVisibility(View.VISIBLE);
	}
}
