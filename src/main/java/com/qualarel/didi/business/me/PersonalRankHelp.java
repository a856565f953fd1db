/*
 * Shows a help page in a WebView, reusing the level page's layout. initViews hides the web view
 * and finds the loading and reconnect views. initData shows the loading layout, enables JavaScript
 * and loads a fixed help address. RankHelpWebViewClient receives page events, and tapping the
 * reconnect view goes to RankHelpReloadClickListener.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.MusicLoading;

public class PersonalRankHelp extends BaseActivity {
    WebView webView;
    MusicLoading loadingView;
    RelativeLayout loadingLayout;
    LinearLayout reconnectLayout;
    boolean isLoaded = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler();

    @Override
    public void initViews() {
        // This reuses the personal_my_rank layout, so the same view ids are looked up as in
        // PersonalMyRank.
        setContentView(R.layout.personal_my_rank);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_info_my_level_help));

        webView = (WebView)findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        loadingView = (MusicLoading)findViewById(R.id.musicloading);
        loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
        reconnectLayout = (LinearLayout)findViewById(R.id.ml_reconnect);
    }

    @Override
    public void initData() {
        //默认隐藏webView
        webView.setVisibility(View.GONE);
        // Loading is shown and reconnect is hidden before the request starts.
        loadingLayout.setVisibility(View.VISIBLE);
        reconnectLayout.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.service.example/home/config/preview?code=userrank");

    }

    @Override
    public void initListeners() {
        // The client receives this activity, so it can work with the loading and reconnect views
        // held here.
        webView.setWebViewClient(new RankHelpWebViewClient(this));
        reconnectLayout.setOnClickListener(new RankHelpReloadClickListener(this));
    }
}
