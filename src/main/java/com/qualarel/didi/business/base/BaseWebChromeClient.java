/*
 * Forwards the WebView's JavaScript alerts, title changes and load progress to the owning
 * BaseWebViewActivity, which can take over alerts; otherwise the default WebChromeClient handling
 * applies.
 */
package com.qualarel.didi.business.base;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BaseWebChromeClient extends WebChromeClient {

	final BaseWebViewActivity activity;

	BaseWebChromeClient(BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// When the activity handles the alert, confirming the result lets the page's script
		// continue, and returning true tells the WebView the alert is consumed.
		if (activity.onJsAlert(view, url, message, result)) {
			result.confirm();
			return true;
		} else {
			return super.onJsAlert(view, url, message, result);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.onReceivedTitle(view, title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.onProgressChanged(view, newProgress);
	}

}
