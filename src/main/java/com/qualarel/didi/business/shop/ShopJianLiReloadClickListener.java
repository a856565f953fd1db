/*
 * Reload button on the reconnect layout. It clears loaded so the next onPageFinished can show the
 * page again, swaps the reconnect layout for the loading layout, and reloads url.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiReloadClickListener implements View.OnClickListener {
    final ShopJianLi activity;

    ShopJianLiReloadClickListener(ShopJianLi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loaded = false;
        activity.webView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.reconnectLayout.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.url);
    }
}
