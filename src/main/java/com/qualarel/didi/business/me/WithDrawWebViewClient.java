/*
 * Ties the withdraw record WebView's page loads to the owner's loadingDialog. The dialog is shown
 * when a page starts and dismissed when the page finishes.
 */
package com.qualarel.didi.business.me;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 提现记录WebView回调
 */
class WithDrawWebViewClient extends WebViewClient {
    final PersonalAllWithDrawRecord owner;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Delegating to super leaves each link to the WebView's default handling.
        return super.shouldOverrideUrlLoading(view, url);
    };

    @Override
    public void onPageFinished(WebView view, String url) {
        // 加载完成,隐藏加载动画
        owner.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    };

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 开始加载...,显示加载动画
        owner.loadingDialog.show();
        super.onPageStarted(view, url, favicon);
    }

    WithDrawWebViewClient(PersonalAllWithDrawRecord personalAllWithDrawRecord) {
        owner = personalAllWithDrawRecord;
    }

}
