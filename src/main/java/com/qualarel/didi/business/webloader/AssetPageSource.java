package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

public class AssetPageSource implements WebPageSource {
	private String url;
	public AssetPageSource(String page) {
		url = "file:///android_asset/"+page;
	}
	
	@Override
	public void load(WebView webview) {
		webview.loadUrl(url);
	}
	
	public String getUrl() {
		return url;
	}
}
