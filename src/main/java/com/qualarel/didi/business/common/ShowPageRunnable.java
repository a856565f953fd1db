/*
 * Posted by ServerWebViewClient 500 ms after a successful load: it stops the loading animation and
 * shows the web view alone, hiding the loading and reconnect layouts.
 */
package com.qualarel.didi.business.common;

import android.view.View;

class ShowPageRunnable implements Runnable {
	
	final ServerWebViewClient client;
	
	ShowPageRunnable(ServerWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.server.loadingView.stopLoading();
    	client.server.loadingLayout.setVisibility(View.GONE);
        client.server.webView.setVisibility(View.VISIBLE);
    	client.server.reconnectLayout.setVisibility(View.GONE);
	}
}
