/*
 * Web withdraw page. It builds the page address from the logged-in user's id and login token and
 * loads it through WebPageLoader. It then adds a JavaScript bridge backed by PersonContextHolder,
 * and in initData it sets its own WebViewClient. getUrl returns the address captured in initViews.
 */
package com.qualarel.didi.business.me;

import android.webkit.CookieManager;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.webloader.WebPageLoader;
import com.qualarel.didi.business.webloader.WebViewHelper;

/**
 * 提现金额
 */
public class PersonalWithdrawForMati extends BaseWebViewActivity {

	LoadingDialog loadingDialog;
	private String userId,loginToken;
	private String pageUrl;

	@Override
	public void initViews() {
		setContentView(R.layout.personal_withdraw_for_mati_base);
		
		userId = BusinessApplication.getInstance().getUserInfo().getUserId();
		loginToken = BusinessApplication.getInstance().getLoginToken();
		// The user id and login token go into the query string, so the address is different for
		// each user and login.
		String rawUrl = "https://www.merchant.example/weixin/exchange/index?userid="+userId+"&logintoken="+loginToken;
		WebPageLoader pageLoader = new WebPageLoader(2,rawUrl);
		// getUrl returns this value, so it matches the URL the loader was built with.
		pageUrl = pageLoader.getUrl();
		// The web view is set up before the loader loads into it and before the bridge is added.
		initWebView();
		pageLoader.load(webView);
		
		PersonContextHolder contextHolder = new PersonContextHolder(PersonalWithdrawForMati.this);
		WebViewHelper.addJsBridge(webView, contextHolder);
		CookieManager.getInstance();
	}

	@Override
	public void initData() {
		loadingDialog = new LoadingDialog(PersonalWithdrawForMati.this, getString(R.string.network_requesting));
		// The client is set here, after load was already called in initViews.
		webView.setWebViewClient(new PersonalWithdrawMatiWebViewClient(this));
	}	

	@Override
	public void initListeners() {
		
	}

	@Override
	protected String getUrl() {
		return pageUrl;
	}
}
