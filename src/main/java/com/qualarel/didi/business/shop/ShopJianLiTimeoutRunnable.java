package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiTimeoutRunnable implements Runnable {
    final ShopJianLi.RefreshTask task;

    ShopJianLiTimeoutRunnable(ShopJianLi.RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Acts only while the loading view is still visible. It stops the spinner but keeps the
        // loading layout shown.
        if (task.activity.loadingView != null && task.activity.loadingView.getVisibility() == View.VISIBLE) {
            task.activity.loadingView.stopLoading();
            task.activity.loadingLayout.setVisibility(View.VISIBLE);
            task.activity.webView.setVisibility(View.GONE);
            task.activity.reconnectLayout.setVisibility(View.GONE);
        }
    }
}
