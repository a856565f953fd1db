/*
 * Shows a merchant web page in a WebView, with a loading layout visible first and a reconnect
 * layout that reloads on tap. initData builds the page URL from the merchant id, login token and
 * app version held by BusinessApplication, and enables JavaScript. initListeners then attaches the
 * WebViewClient and loads that URL, so initData has to run before it. The title bar carries a back
 * button and a record button, each with its own listener.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.MusicLoading;

import java.util.Timer;
import java.util.TimerTask;

public class ShopJianLi extends BaseActivity {
	WebView webView;
	MusicLoading loadingView;
	LinearLayout loadingLayout;
	LinearLayout reconnectLayout;
	String url;
	Handler handler = new Handler();
	RefreshTask task;
	Timer timer;
	boolean loaded = false;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_jianli);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_jianli_title), new ShopJianLiBackClickListener(this), R.drawable.selector_shop_choose_type_record,
				new ShopJianLiRecordClickListener(this));
		webView = (WebView) findViewById(R.id.shop_jianli_web);
		loadingView = (MusicLoading) findViewById(R.id.shop_jianli_musicloading);
		loadingLayout = (LinearLayout) findViewById(R.id.shop_jianli_loading_layout);
		reconnectLayout = (LinearLayout) findViewById(R.id.shop_jianli_ml_reconnect);
	}

	@Override
	public void initData() {
		loadingLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		reconnectLayout.setVisibility(View.GONE);
		url = "http://www.shop.example/api4/merchant/pedinfo?mid=" + BusinessApplication.getInstance().getUserInfo().getMid() + "&logintoken="
				+ BusinessApplication.getInstance().getLoginToken() + "&appid=2&platform=android&version=" + BusinessApplication.getInstance().getAppVersion();
		webView.getSettings().setJavaScriptEnabled(true);
		Logger.debug("tag", "load pedinfo page");
	}

	@Override
	public void initListeners() {
		webView.setWebViewClient(new ShopJianLiWebViewClient(ShopJianLi.this));
		reconnectLayout.setOnClickListener(new ShopJianLiReloadClickListener(ShopJianLi.this));
		webView.loadUrl(url);
	}

	// 定时器
	class RefreshTask extends TimerTask {
		final ShopJianLi activity = ShopJianLi.this;
		@Override
		public void run() {
			// TimerTask runs on the timer's thread, so the timeout handling is posted to the UI
			// thread.
			runOnUiThread(new ShopJianLiTimeoutRunnable(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Pending handler messages are removed before the fields are nulled, and the task, if one
		// is set, is cancelled so it no longer fires after the views are released.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		webView.removeAllViews();
		webView = null;
		loadingView.removeAllViews();
		loadingView = null;
		loadingLayout.removeAllViews();
		loadingLayout = null;
		reconnectLayout.removeAllViews();
		reconnectLayout = null;
		url = null;
		if (task != null) {
			task.cancel();
		}
		super.onDestroy();
	}

}
