/*
 * Posted by HelpWebViewClient 500 ms after a load error. It stops loadingView and shows only the
 * reconnect layout, whose click reloads through ReloadClickListener.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ShowErrorRunnable implements Runnable {
    final HelpWebViewClient client;

    ShowErrorRunnable(HelpWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.fragment.loadingView.stopLoading();
        client.fragment.loadingLayout.setVisibility(View.GONE);
        client.fragment.webView.setVisibility(View.GONE);
        client.fragment.reconnectLayout.setVisibility(View.VISIBLE);
    }
}
