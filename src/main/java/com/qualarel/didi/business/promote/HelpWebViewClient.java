/*
 * Drives RedPacketHelpFragment's loading, content and error views from WebView events, after a 500
 * ms delay on the fragment's handler.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
    final RedPacketHelpFragment fragment;

    HelpWebViewClient(RedPacketHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keeps currentUrl pointing at the page being navigated to. Returning the default result
        // lets the WebView load that page itself.
        fragment.currentUrl = url;
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // loadFailed stays true until ReloadClickListener resets it, so a load that reported an
        // error never shows content. A null handler after onDestroy skips posting.
        if(!fragment.loadFailed && fragment.handler != null){
            fragment.handler.postDelayed(new ShowContentRunnable(this), 500);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loadingView.startLoading();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.loadFailed = true;
        if(fragment.handler != null){
            fragment.handler.postDelayed(new ShowErrorRunnable(this), 500);
        }
    }
}
