/*
 * Web page screen that loads a URL and shows a title, both taken from intent extras, into a
 * MyWebView. initViews inflates the layout, finds the web view and builds the title bar. initData
 * then attaches DiDiWebViewClient and hands the view to a WebPageLoader, so it depends on
 * pageWebView having been set first. The URL the loader reports is kept and returned from the
 * getUrl override.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.view.MyWebView;
import com.qualarel.didi.business.webloader.WebPageLoader;

/**
 * 专区
 */
public class DiDiWebView extends BaseWebViewActivity {
	private String loadedUrl;
	private MyWebView pageWebView = null;
	LoadingDialog loadingDialog;
	private String url = "";
	private String title;

	@Override
	public void initViews() {
		setContentView(R.layout.didi_webview);
		pageWebView = ((MyWebView) findViewById(R.id.wv_zeroarea_webview));
		title = getIntent().getStringExtra("title");
		loadingDialog = new LoadingDialog(this,this.getString(R.string.get_ing));
		TitleBarUtil.buildTitle(this, title);
	}

	@Override
	public void initData() {
		// Replaces the dialog built in initViews with one using the loading text; this class never
		// shows either one.
		loadingDialog = new LoadingDialog(this,this.getString(R.string.loading));
		url = getIntent().getStringExtra("url");
		Logger.debug("ZeroArea", "URL=" + url);
		WebPageLoader loader = new WebPageLoader(2, url);
		// The client is attached before load is called, so it is in place for the first page.
		pageWebView.setWebViewClient(new DiDiWebViewClient(this));
		loader.load(pageWebView);
		// Keeps the URL as the loader reports it after load, not the raw extra; getUrl
		// returns this value.
		this.loadedUrl = loader.getUrl();
	}

	@Override
	protected String getUrl() {
		// Null until initData has run.
		return loadedUrl;
	}

	@Override
	public void initListeners() {

	}
}
