package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

public class SdcardPageSource implements WebPageSource {
	private String url;
	public SdcardPageSource(String page) {
		url = "file:///sdcard/"+page;
	}
	@Override
	public void load(WebView webview) {
		webview.loadUrl(url);

	}
	public String getUrl() {
		return url;
	}

}
