package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiTimeoutRunnable implements Runnable {
    final ShopJianLi.RefreshTask task;

    ShopJianLiTimeoutRunnable(ShopJianLi.RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Acts only while the loading view is still visible. It stops the spinner, hides the
        // loading layout and shows the reconnect layout.
        if (task.activity.loadingView != null && task.activity.loadingView.getVisibility() == View.VISIBLE) {
            task.activity.loadingView.stopLoading();
            task.activity.loadingLayout.setVisibility(View.GONE);
            task.activity.webView.setVisibility(View.GONE);
            task.activity.reconnectLayout.setVisibility(View.VISIBLE);
        }
    }
}
