/*
 * Posted by HelpWebViewClient 500 ms after a page finishes without error. It stops loadingView and
 * shows the WebView, hiding the loading and reconnect layouts.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ShowContentRunnable implements Runnable {
    final HelpWebViewClient client;

    ShowContentRunnable(HelpWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.fragment.loadingView.stopLoading();
        client.fragment.loadingLayout.setVisibility(View.GONE);
        client.fragment.webView.setVisibility(View.VISIBLE);
        client.fragment.reconnectLayout.setVisibility(View.GONE);
    }
}
