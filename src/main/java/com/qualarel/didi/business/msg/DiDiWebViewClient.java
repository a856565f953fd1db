/*
 * WebView client for the DiDiWebView screen: tel: links go to the phone dialer instead of loading,
 * other URLs get the default handling, and the screen's loading dialog is shown when a page starts
 * and dismissed when it finishes.
 */
package com.qualarel.didi.business.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.debug.Logger;

/**
 * 内容界面的webview任务
 */
class DiDiWebViewClient extends WebViewClient {
    final DiDiWebView view;

    DiDiWebViewClient(DiDiWebView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("DiDiZeroArea", "url=" + url);
        boolean handled;
        // The tel: prefix is matched case-sensitively; tel:123 opens the dial screen with 123
        // filled in, and returning true stops the WebView loading it.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            this.view.startActivity(intent);
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This dismisses the same dialog object that onPageStarted shows.
        this.view.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.view.loadingDialog.show();
        super.onPageStarted(view, url, favicon);
    }
}
