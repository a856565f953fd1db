/*
 * Posted after a page finishes loading with no error. It stops the loading spinner, hides the
 * loading and reconnect layouts and shows the web view.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiPageShowRunnable implements Runnable {
    final ShopJianLiWebViewClient parent;

    ShopJianLiPageShowRunnable(ShopJianLiWebViewClient parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadingView.stopLoading();
        parent.activity.loadingLayout.setVisibility(View.GONE);
        parent.activity.webView.setVisibility(View.VISIBLE);
        parent.activity.reconnectLayout.setVisibility(View.GONE);
    }
}
