/*
 * Routes WebView navigation and page-load events to BaseWebViewActivity. The activity can claim a
 * URL so the WebView does not load it. Page start and finish reach it after the default handling.
 * Any load error replaces the page with the activity's notFoundHtml.
 */
package com.qualarel.didi.business.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.debug.Logger;

class BaseWebViewClient extends WebViewClient {

	final BaseWebViewActivity activity;

	BaseWebViewClient(BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps the WebView from loading this URL itself; false falls back to the
		// default decision.
		if (activity.shouldOverrideUrl(view, url)) {
			Logger.info("BaseWebViewActivity",
					"it call shouldOverrideUrlLoading,and return true");
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Logger.info("BaseWebViewActivity", "it have error:" + description);
		// The error page goes into activity.webView, not the view argument, and replaces whatever
		// partial page was showing with the activity's notFoundHtml markup.
		activity.webView.loadData(activity.notFoundHtml, "text/html", "UTF-8");
	};
}
