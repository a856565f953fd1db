package com.qualarel.didi.business.me;

import android.webkit.WebChromeClient;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.view.MyWebView;
import com.qualarel.didi.business.webloader.WebPageLoader;
import com.qualarel.didi.business.webloader.WebViewHelper;

public class PersonalDuiHuanCommWebView extends BaseWebViewActivity{

	private String title;
	private String url2;
	String loadUrl;
	String personalUrl;

	@Override
	public void initViews() {
		setContentView(R.layout.webview_comm_duihuan);
		webView3	=(MyWebView) findViewById(R.id.wv_duihuan_webview);
		
		title	=getIntent().getStringExtra("title");
		
		url2	=getIntent().getStringExtra("url");
		loadUrl	=getIntent().getStringExtra("loadurl");
		personalUrl	=getIntent().getStringExtra("personalUrl");
		
		webView3.setWebViewClient(new DuiHuanWebViewClient(this));
		webView3.setWebChromeClient(new WebChromeClient());
	}
	

	@Override
	public void initData() {
		WebPageLoader loader	=new WebPageLoader(3,url2);
		loader.load(webView3);
		
		PersonalContextHolder context	=new PersonalContextHolder(this);
		WebViewHelper.addJsBridge(webView3, context);
	}

	@Override
	public void initListeners() {

	}

	MyWebView  webView3	=null;
	@Override
	protected String getUrl() {
		return null;
	}

	
}
