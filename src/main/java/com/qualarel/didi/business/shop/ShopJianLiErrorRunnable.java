/*
 * Posted after a WebView load error. It stops the loading spinner and hides both the loading
 * layout and the web view, leaving the reconnect layout visible.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiErrorRunnable implements Runnable {
    final ShopJianLiWebViewClient parent;

    ShopJianLiErrorRunnable(ShopJianLiWebViewClient parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadingView.stopLoading();
        parent.activity.loadingLayout.setVisibility(View.GONE);
        parent.activity.webView.setVisibility(View.GONE);
        parent.activity.reconnectLayout.setVisibility(View.VISIBLE);
    }
}
