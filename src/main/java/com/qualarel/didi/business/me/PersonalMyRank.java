/*
 * Shows a level page in a WebView, with a help button in the title bar and a reconnect view.
 * initViews hides the web view and reads the user id, app version and login token. initData shows
 * the loading layout, enables JavaScript and loads the page with those values in its query.
 * RankWebViewClient, set in initListeners, receives page events, and tapping the reconnect view
 * goes to RankReloadClickListener.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.util.ShareHelper;
import com.qualarel.didi.business.view.MusicLoading;

public class PersonalMyRank extends BaseActivity {
	WebView webView;
	MusicLoading loadingView;
	RelativeLayout loadingLayout;
	LinearLayout reconnectLayout;
	String userId;
	String loginToken;
	String version;
	ShareHelper webHelper;
	boolean isLoaded = false;

	@Override
	public void initViews() {
		setContentView(R.layout.personal_my_rank);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_info_my_level), new RankCloseClickListener(this), R.drawable.selector_me_rank_help, new RankHelpClickListener(this));

		webView = (WebView)findViewById(R.id.webView);
		webView.setVisibility(View.GONE);
		loadingView = (MusicLoading)findViewById(R.id.musicloading);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
		reconnectLayout = (LinearLayout)findViewById(R.id.ml_reconnect);

		userId = BusinessApplication.getInstance().getUserInfo().getUserId();
		version = BusinessApplication.getInstance().getAppVersion();
		loginToken = BusinessApplication.getInstance().getLoginToken();
	}

	@Override
	public void initData() {
		// ShareHelper is bound to the my_rank_ll view, and onPause later asks it to dismiss its
		// progress.
		webHelper = new ShareHelper(this, this.findViewById(R.id.my_rank_ll));
		//默认隐藏webView
		webView.setVisibility(View.GONE);

		// Loading is shown and reconnect is hidden before the request starts, so the user sees
		// progress, not a blank page.
		loadingLayout.setVisibility(View.VISIBLE);
		reconnectLayout.setVisibility(View.GONE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Both settings are applied before loadUrl, so they already hold for the first page.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.loadUrl("http://www.service.example/api4/user/person?userid=" + userId + "&logintoken=" + loginToken + "&version=" + version + "&platform=android&appid=2");
	}

	@Override
	public void initListeners() {
		webView.setWebViewClient(new RankWebViewClient(this));
		reconnectLayout.setOnClickListener(new RankReloadClickListener(this));
	}

	@Override
	protected void onPause() {
		// webHelper is only created in initData, so this call needs initData to have run before
		// the first pause.
		webHelper.dismissProgress();
		super.onPause();
	}
}
