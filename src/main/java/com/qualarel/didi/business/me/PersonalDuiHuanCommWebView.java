/*
 * Web page screen driven by its intent. initViews reads the "title", "url", "loadurl" and
 * "personalUrl" extras and sets up the WebView clients. initData loads the "url" extra through
 * WebPageLoader and adds a JavaScript bridge. getUrl returns null.
 */
package com.qualarel.didi.business.me;

import android.webkit.WebChromeClient;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.view.MyWebView;
import com.qualarel.didi.business.webloader.WebPageLoader;
import com.qualarel.didi.business.webloader.WebViewHelper;

public class PersonalDuiHuanCommWebView extends BaseWebViewActivity{

	private String title;
	private String pageUrl;
	String loadUrl;
	String personalUrl;

	@Override
	public void initViews() {
		setContentView(R.layout.webview_comm_duihuan);
		// Fills the field declared further down; initData later loads into this same view.
		duiHuanWebView	=(MyWebView) findViewById(R.id.wv_duihuan_webview);
		
		title	=getIntent().getStringExtra("title");
		
		pageUrl	=getIntent().getStringExtra("url");
		loadUrl	=getIntent().getStringExtra("loadurl");
		personalUrl	=getIntent().getStringExtra("personalUrl");
		
		duiHuanWebView.setWebViewClient(new DuiHuanWebViewClient(this));
		duiHuanWebView.setWebChromeClient(new WebChromeClient());
	}
	

	@Override
	public void initData() {
		// Of the extras read above, only the "url" value is loaded here.
		WebPageLoader loader	=new WebPageLoader(3,pageUrl);
		loader.load(duiHuanWebView);
		
		PersonalContextHolder context	=new PersonalContextHolder(this);
		WebViewHelper.addJsBridge(duiHuanWebView, context);
	}

	@Override
	public void initListeners() {

	}

	MyWebView  duiHuanWebView	=null;
	@Override
	protected String getUrl() {
		// Returns null; the page address is kept only in pageUrl.
		return null;
	}

	
}
