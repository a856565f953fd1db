/*
 * Activity that shows a web page in a WebView, with a loading panel and a reconnect panel around
 * it. initViews builds the title bar and binds the views. initData shows only the loading panel,
 * sets the title from the intent and starts loading the page. From there, ServerWebViewClient and
 * the retry listener handle the page events. onDestroy clears the handler, the views and the
 * timeout task.
 */
package com.qualarel.didi.business.common;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.view.MusicLoading;

import java.util.Timer;
import java.util.TimerTask;

public class CommonWebViewServer extends BaseActivity {
	String logTag = "CommonWebViewServer";
	WebView webView;
	Handler handler = new Handler();
	String url;
	private String title;
	LinearLayout loadingLayout;
	MusicLoading loadingView;
	LinearLayout reconnectLayout;
	boolean loaded = false;
	PageTimeoutTask timerTask;
	Timer timer;

	@Override
	public void initViews() {
		setContentView(R.layout.common_service_webview);
		TitleBarUtil.buildTitle(this,
				getString(R.string.service_regulation),
				new CloseClickListener(this));
		webView = (WebView) findViewById(R.id.webView);
		loadingView = (MusicLoading) findViewById(R.id.musicloading);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		reconnectLayout = (LinearLayout) findViewById(R.id.ml_reconnect);
	}

	@Override
	public void initData() {
		// The screen starts in the loading state, with both the web view and the reconnect panel
		// hidden.
		loadingLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		reconnectLayout.setVisibility(View.GONE);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		TextView centerView = (TextView) findViewById(5);
		centerView.setText(title);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ServerWebViewClient(this));
		// The intent's url extra is appended directly to a fixed base address, so it has to start
		// with a slash. A missing extra becomes the text "null".
		webView.loadUrl("http://www.service.example" + url);
	}

	@Override
	public void initListeners() {
		reconnectLayout.setOnClickListener(new RetryClickListener(this));
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removing pending callbacks before dropping the handler keeps queued runnables from
			// touching the views released below.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// 清空
		webView.removeAllViews();
		webView = null;
		// 释放
		loadingView.removeAllViews();
		loadingView = null;
		loadingLayout.removeAllViews();
		loadingLayout = null;
		reconnectLayout.removeAllViews();
		reconnectLayout = null;
		title = null;
		url = null;

		// Cancelling the task keeps a pending timeout from running after the activity is gone.
		if (timerTask != null) {
			timerTask.cancel();
		}

		super.onDestroy();
	}

	/**
	 * TimerTask that runs on a Timer thread. It posts ShowLoadingRunnable to the UI thread,
	 * because views can only be changed there.
	 */
	class PageTimeoutTask extends TimerTask {
		final CommonWebViewServer server = CommonWebViewServer.this;

		@Override
		public void run() {
			runOnUiThread(new ShowLoadingRunnable(this));
		}
	}
}
