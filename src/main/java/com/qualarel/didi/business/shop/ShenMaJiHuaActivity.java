/*
 * Shows one of two web pages in a WebView, chosen by the "fuwu" intent extra. initViews picks a
 * title and page from that extra and builds the title bar. initData then loads the page with
 * JavaScript disabled, so it relies on initViews having already set webView and url.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.webkit.WebView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

/**
 * 服务协议 / 服务帮助网页
 */
public class ShenMaJiHuaActivity extends BaseActivity {
	private WebView webView;
	private String serviceType;
	private String title;
	private String url;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shenma_jihua);
		Intent intent = getIntent();
		serviceType = intent.getStringExtra("fuwu");
		// Calling equals on the literal means a missing extra (null) counts as "not 1" and falls
		// to the help page, so any value other than "1" shows help.
		if ("1".equals(serviceType)) {
			title = getResources().getString(R.string.shop_main_fuwuxieyi);
			url = "http://www.shop.example/home/public/protocol";
		} else {
			title = getResources().getString(R.string.shop_main_sever_help);
			url = "http://www.shop.example/home/config/preview?code=ServiceHelp";
		}
		TitleBarUtil.buildTitle(this, title, new FinishClickListener(this));
		webView = (WebView) findViewById(R.id.shenma_jiahua_web);
	}

	@Override
	public void initData() {
		// JavaScript is turned off before loadUrl, so the page renders without running scripts.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.loadUrl(url);

	}

	@Override
	public void initListeners() {
	}
}
