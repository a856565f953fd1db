/*
 * Watches the ShopJianLi page load and switches between the loading, page and reconnect layouts.
 * Each page start arms a RefreshTask on a new Timer, to fire after 30000 ms. A page finish cancels
 * that timer. An error sets loaded, which keeps a later finish from showing the page.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

import com.qualarel.didi.business.common.NavigationUtil;

class ShopJianLiWebViewClient extends WebViewClient {
    final ShopJianLi activity;

    ShopJianLiWebViewClient(ShopJianLi activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing merchant/login opens the app's login screen instead. Returning true
        // keeps the WebView from loading that URL.
        if (url.contains("merchant/login")) {
            NavigationUtil.startLogin(activity);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.loadingView != null) {
            activity.loadingView.startLoading();
        }
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        // A cancelled Timer cannot schedule again, so each page start needs a new one. The old
        // task is also cancelled so it cannot fire for the earlier load.
        activity.timer = new Timer();
        if (activity.task != null) {
            activity.task.cancel();
        }
        activity.task = activity.new RefreshTask();
        activity.timer.schedule(activity.task, 30000L);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 页面加载完成时，给handler发送一个延时信息 500毫秒后关闭掉载入页面，显示webView。
        if (!activity.loaded) {
            if (activity.handler != null) {
                activity.handler.postDelayed(new ShopJianLiPageShowRunnable(this), 500);
            }
        }
        // Cancelling here stops the pending 30000 ms RefreshTask for the load that just finished.
        activity.timer.cancel();
        activity.timer.purge();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //如果发现网络错误，将loaded设置成true，设置成断网了，不再更新webView的信息。
        activity.loaded = true;
        if (activity.handler != null) {
            activity.handler.postDelayed(new ShopJianLiErrorRunnable(this), 500);
        }
    }
}
