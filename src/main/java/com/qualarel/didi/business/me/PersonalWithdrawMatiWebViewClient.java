/*
 * Ties the loading dialog of PersonalWithdrawForMati to page loads in its WebView. The dialog
 * shows when a page starts and is dismissed when it finishes, while URL overriding is left to the
 * default WebViewClient behaviour.
 */
package com.qualarel.didi.business.me;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PersonalWithdrawMatiWebViewClient extends WebViewClient{
	final PersonalWithdrawForMati activity;

	PersonalWithdrawMatiWebViewClient(PersonalWithdrawForMati activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.activity.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.activity.loadingDialog.show();
		super.onPageStarted(view, url, favicon);
	}
}
