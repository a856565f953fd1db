/*
 * Shows the Dika recharge amount passed in the Intent extra "recharge" and loads an explanation
 * page in a WebView. initData fills the amount, hides the global layout, shows the loading layout
 * and hides the reconnect layout before starting the page load; initListeners attaches
 * PersonMyDKWebClient to the WebView and a retry handler to the reconnect layout.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.MusicLoading;

/**
 * 我的嘀卡
 * 
 * 
 */
public class PersonMyDK extends BaseActivity {
	static String TAG = "PersonMyDK";
	/**
	 * Null when the "recharge" extra is missing, which string concatenation turns into "￥null".
	 */
	private String rechargeAmount;

	private TextView amountText;
	
	WebView webView;
	MusicLoading loadingView;
	LinearLayout loadingLayout;
	LinearLayout reconnectLayout;
	LinearLayout globalLayout;
	
	boolean isLoaded = false;
	Handler handler = new Handler();
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_person_mydk);
		TitleBarUtil.buildTitle(this, "我的嘀卡",new PersonMyDKBackClick(this));
		amountText = (TextView) findViewById(R.id.ddb_tv);
		webView = (WebView) findViewById(R.id.webView);
		loadingView = (MusicLoading) findViewById(R.id.musicloading);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		reconnectLayout = (LinearLayout) findViewById(R.id.ml_reconnect);
		globalLayout = (LinearLayout) findViewById(R.id.quanju_ll);
	}

	@Override
	public void initData() {
		rechargeAmount = getIntent().getStringExtra("recharge");
		amountText.setText("￥" + rechargeAmount);
		
		globalLayout.setVisibility(View.GONE);
		
		//加载说明页面
		loadingLayout.setVisibility(View.VISIBLE);
		reconnectLayout.setVisibility(View.GONE);
		// JavaScript is switched on before loadUrl so the page's scripts run from the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://www.shop-portal.example/home/config/preview?code=merchantdkexplain");
	}

	
	
	@Override
	public void initListeners() {
		webView.setWebViewClient(new PersonMyDKWebClient(this));
		reconnectLayout.setOnClickListener(new PersonMyDKRetryClick(this));
	}

	
}
