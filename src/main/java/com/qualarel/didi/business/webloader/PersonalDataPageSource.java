/*
 * Uses page unchanged as the URL, logs it under the tag PersonalDataLoader when constructed, and
 * loads it into the given WebView.
 */
package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

import com.qualarel.didi.business.debug.Logger;

public class PersonalDataPageSource implements WebPageSource {
	private String url;

	public PersonalDataPageSource(String page) {
		Logger.debug("PersonalDataLoader", page);
		url = page;
	}

	@Override
	public void load(WebView webview) {
		webview.loadUrl(url);
	}

	public String getUrl() {
		return url;
	}

}
