/*
 * Retry button of the web page screen. It clears loaded so that ServerWebViewClient.onPageFinished
 * shows the page again. It then swaps the reconnect layout for the loading layout and reloads
 * server.url under a fixed base address.
 */
package com.qualarel.didi.business.common;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class RetryClickListener implements View.OnClickListener {
	
	final CommonWebViewServer server;
	
	RetryClickListener(CommonWebViewServer server) {
		this.server = server;
	}

	@Override
	public void onClick(View v) {
		// 重新联网
		server.loaded = false;
	    Logger.debug(server.logTag, "重新网络请求");
	    server.webView.setVisibility(View.GONE);
    	server.loadingLayout.setVisibility(View.VISIBLE);
    	server.reconnectLayout.setVisibility(View.GONE);
    	server.webView.loadUrl("http://www.webshop.example" + server.url);
	}
}
