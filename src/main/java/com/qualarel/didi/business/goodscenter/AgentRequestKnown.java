/*
 * Activity that shows a web page in a WebView, with the page address taken from the Intent's "url"
 * extra. initViews sets the layout, the title bar with its close listener and the view fields.
 * initData loads the URL, and initListeners shows the loading overlay and installs LoadingHost as
 * the WebViewClient.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.MusicLoading;

public class AgentRequestKnown extends BaseWebViewActivity {

	protected WebView agentWebView = null;
	RelativeLayout loadingParent;
	MusicLoading loadingView;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_proxyrequestknown);

		TitleBarUtil.buildTitle(this, getResources().getString(R.string.proxyrequestknown_title_name), new CloseClickListener(this));

		agentWebView = (WebView) findViewById(R.id.wv_webview_load);
		loadingView = (MusicLoading) findViewById(R.id.musicloading);
		loadingParent = (RelativeLayout)findViewById(R.id.musicloadingparent);
	}

	@Override
	public void initData() {
		Intent aIntent = getIntent();
		// If the Intent has no "url" extra, this is null and null is passed to loadUrl.
		String requestUrl = aIntent.getStringExtra("url");
		agentWebView.loadUrl(requestUrl);
	}

	@Override
	public void initListeners() {
		loadingParent.setVisibility(View.VISIBLE);
		loadingView.startLoading();
		agentWebView.setWebViewClient(new LoadingHost(this));

	}
	@Override
	protected String getUrl() {
		// Returns null; the page address comes from the Intent in initData instead.
		return null;
	}
}
