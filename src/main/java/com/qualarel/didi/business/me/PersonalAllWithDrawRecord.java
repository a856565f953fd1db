/*
 * Web screen for withdrawal records. It builds a page address from the stored user id, mid and
 * login token, loads it through WebPageLoader and attaches a JavaScript bridge to the same
 * WebView. getUrl hands back the address the loader produced.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.webloader.WebPageLoader;
import com.qualarel.didi.business.webloader.WebViewHelper;

public class PersonalAllWithDrawRecord extends BaseWebViewActivity{

	private String url;
	LoadingDialog loadingDialog;

	@Override
	public void initViews() {
		setContentView(R.layout.personal_all_withdraw_record_base);
		
		// The user id, mid and token come from the application's stored login info and are placed
		// in the query string as plain text.
		userId	=BusinessApplication.getInstance().getUserInfo().getUserId();
		mid		=BusinessApplication.getInstance().getUserInfo().getMid();
		loginToken	=BusinessApplication.getInstance().getLoginToken();
		
		WebPageLoader loader	=new WebPageLoader(2,
				"http://www.shop.example/weixin/order/lists?userid="+userId+"&logintoken="+loginToken+"&mid="+mid+"&type=1");
		// url keeps the loader's final address, which getUrl then returns.
		url	=loader.getUrl();
		// Called before load and addJsBridge, which both use webView.
		initWebView();
		loader.load(webView);
		PersonContextHolder context	=new PersonContextHolder(this);
		WebViewHelper.addJsBridge(webView, context);
		
	}

	@Override
	public void initData() {
		loadingDialog	=new LoadingDialog(this,getString(R.string.network_requesting));
		// The withdraw client is set in initData, separately from the page load that happens in
		// initViews.
		webView.setWebViewClient(new WithDrawWebViewClient(this));
	}

	@Override
	public void initListeners() {
	}

	private String userId, mid, loginToken;
	
	
	@Override
	protected String getUrl() {
		return url;
	}

}
