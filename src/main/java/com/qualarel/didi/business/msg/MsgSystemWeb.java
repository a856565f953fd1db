/*
 * Displays a web page in a WebView, taking its address from the "url" intent extra and the title
 * bar text from the "title" extra. initData attaches SystemWebViewClient before loading, so the
 * client handles the first load too.
 */
package com.qualarel.didi.business.msg;

import android.webkit.WebView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.view.MyWebView;

public class MsgSystemWeb extends BaseWebViewActivity{

	private WebView systemWebView;
	LoadingDialog noticeHolder;

	@Override
	public void initViews() {
		setContentView(R.layout.msg_system_web);
		systemWebView = (MyWebView)findViewById(R.id.wv_zeroarea_webview);
		String title = getIntent().getStringExtra("title");
		TitleBarUtil.buildTitle(this,title);
	}

	@Override
	public void initData() {
		systemWebView.setWebViewClient(new SystemWebViewClient(this));
		// The same extra is returned by getUrl, so both load paths use one URL.
		systemWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void initListeners() {
	}
	@Override
	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}

}
