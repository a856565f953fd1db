/*
 * Shows one help page in a WebView. initView loads the site address plus the path given at
 * construction, and HelpWebViewClient switches between the loading, content and reconnect layouts
 * through the fragment's package-visible fields. After a failed load, loadFailed stays set until a
 * click on the reconnect layout retries through ReloadClickListener.
 */
package com.qualarel.didi.business.promote;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.view.MusicLoading;
import com.qualarel.didi.business.webloader.WebPageLoader;

/**
 * 推广助手信息碎片
 */
public class RedPacketHelpFragment extends BaseFragment {

    WebView webView;
    LinearLayout loadingLayout;
    MusicLoading loadingView;
    LinearLayout reconnectLayout;
    /**
     * Relative path appended to the fixed site address, also kept in the arguments.
     */
    String url;
    /**
     * Last address loaded or navigated to, updated by initView, ReloadClickListener and
     * HelpWebViewClient.
     */
    String currentUrl;
    boolean loadFailed = false;
    /**
     * Runs the delayed show runnables. onDestroy sets it to null, and HelpWebViewClient checks for
     * null before posting.
     */
    Handler handler = new Handler();

    /**
     * Used when the system recreates the fragment. createView then relies on the arguments that
     * the other constructor set.
     */
    public RedPacketHelpFragment() {
    }

    public RedPacketHelpFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system recreates gets its path back from the arguments.
        url = getArguments().getString("url");
        View view = inflater.inflate(R.layout.help_fragment, null, false);
        webView = (WebView) view.findViewById(R.id.webview_red_packets);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        loadingView = (MusicLoading) view.findViewById(R.id.musicloading);
        reconnectLayout = (LinearLayout) view.findViewById(R.id.ml_reconnect);
        return view;
    }

    @Override
    public void initData() {
        webView.setWebViewClient(new HelpWebViewClient(this));
        reconnectLayout.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void initView() {
        // Starts in the loading state. The WebView stays hidden until ShowContentRunnable reveals
        // it.
        webView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        reconnectLayout.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebPageLoader loader = new WebPageLoader(2, "http://www.promote-site.example" + url);
        this.currentUrl = loader.getUrl();
        loader.load(webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending show runnables are removed before the views are nulled, because they would
        // otherwise reach the null fields.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        this.currentUrl = null;
        this.url = null;
        this.webView.removeAllViews();
        this.webView = null;
        this.loadingLayout.removeAllViews();
        this.loadingLayout = null;
        this.loadingView.removeAllViews();
        this.loadingView = null;
        reconnectLayout.removeAllViews();
        reconnectLayout = null;
    }
}
