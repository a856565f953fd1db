package com.qualarel.didi.business.me;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the help screen's loading, content and error views from the web view's page events. The
 * isLoaded flag separates the two outcomes. An error sets the flag, so a later onPageFinished for
 * the same load does not reveal the web view. The show and error tasks are posted with a 500 ms
 * delay.
 */
class RankHelpWebViewClient extends WebViewClient {
	final PersonalRankHelp help;

	RankHelpWebViewClient(PersonalRankHelp help) {
		super();
		this.help = help;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		help.loadingView.startLoading();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!help.isLoaded) {
			// No task is posted once the help screen's handler is null, so the views are left
			// unchanged.
			if (help.handler != null) {
				help.handler.postDelayed(new RankHelpPageShowTask(this), 500);
			}
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Setting the flag before posting blocks the show task that onPageFinished would otherwise
		// post.
		help.isLoaded = true;
		if (help.handler != null) {
			help.handler.postDelayed(new RankHelpPageErrorTask(this), 500);
		}
	}
}
