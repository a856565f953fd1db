/*
 * WebView client for PersonalDuiHuanCommWebView. After a page finishes and loadUrl is set, it
 * loads the owner's target URL on the UI thread through LoadUrlRunnable.
 */
package com.qualarel.didi.business.me;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.debug.Logger;

class DuiHuanWebViewClient extends WebViewClient {
    final PersonalDuiHuanCommWebView owner;
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /* loading complete */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only a null or empty loadUrl skips the follow-up load. The runnable may load personalUrl
        // instead.
        if(owner.loadUrl != null && !"".equals(owner.loadUrl)){
            Logger.debug("DiCombo", "personalUrl" + owner.personalUrl);
            Logger.debug("DiCombo", "loadUrl" + owner.loadUrl);
            owner.runOnUiThread(new LoadUrlRunnable(this));
        }
      
    }

    DuiHuanWebViewClient(PersonalDuiHuanCommWebView personalDuiHuanCommWebView) {
        owner = personalDuiHuanCommWebView;
    }

}
