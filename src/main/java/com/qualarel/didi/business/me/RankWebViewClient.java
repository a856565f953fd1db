package com.qualarel.didi.business.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.common.NavigationUtil;

/**
 * Connects the rank page's web view to the app. Page events drive the loading, content and error
 * views, and certain links open native screens instead of loading in the web view. An error sets
 * isLoaded, so onPageFinished for the same load does not reveal the content. Both show and error
 * tasks run 500 ms later through a Handler created in the callback.
 */
class RankWebViewClient extends WebViewClient {
	final PersonalMyRank rank;

	RankWebViewClient(PersonalMyRank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		rank.loadingView.startLoading();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!rank.isLoaded) {
			new Handler().postDelayed(new RankPageShowTask(this), 500);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps the web view from loading the URL, because the app has already
		// acted on it. Only URLs that match none of the patterns go to the superclass.
		boolean handled = true;

		// Matching is by substring and in this order, so a URL containing both "user/referral" and
		// "user/mt" opens the referral screen.
		if (url.contains("user/referral")) {
			Intent intent = new Intent(rank, PersonalRecommanded.class);
			rank.startActivity(intent);
		} else if (url.contains("user/mt")) {
			Intent intent = new Intent(rank, PersonalProfitRecord.class);
			rank.startActivity(intent);
		} else if (url.contains("user/share")) {
			rank.webHelper.showShareDialog();
		} else if (url.contains("merchant/login")) {
			NavigationUtil.startLogin(rank);
		} else if (url.contains("user/login")) {
			NavigationUtil.startLogin(rank);
		} else {
			handled = super.shouldOverrideUrlLoading(view, url);
		}

		return handled;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Setting the flag first stops onPageFinished from posting the show task for this failed
		// load.
		rank.isLoaded = true;
		new Handler().postDelayed(new RankPageErrorTask(this), 500);
	}
}
