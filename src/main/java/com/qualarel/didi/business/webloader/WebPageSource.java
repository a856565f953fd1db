/*
 * Contract for page sources: load puts the page into a WebView, and getUrl returns the URL that
 * load uses.
 */
package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

public interface WebPageSource {
	void load(WebView view);
	String  getUrl();
}
