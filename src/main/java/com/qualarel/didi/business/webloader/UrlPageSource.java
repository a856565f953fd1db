package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

public class UrlPageSource implements WebPageSource {
	private String url = null;
	/**
	 * page is used unchanged as the URL; unlike the other sources, load ignores a null webview.
	 */
	public UrlPageSource(String page) {
		url = page;
	}
	@Override
	public void load(WebView webview) {
		if(webview != null) {
			webview.loadUrl(url);
		}
	}
	
	public String getUrl() {
		return url;
	}

}
