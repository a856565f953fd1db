package com.qualarel.didi.business.goodscenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the loading animation of AgentRequestKnown once its page has loaded.
 */
class LoadingHost extends WebViewClient {

	final AgentRequestKnown activity;

	LoadingHost(AgentRequestKnown activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.runOnUiThread(new HideLoadingRunnable(this));
	}
}
