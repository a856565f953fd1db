package com.qualarel.didi.business.order;

import android.view.View;

/**
 * Shows the page with the reconnect panel visible and the loading panel hidden, and stops the
 * loading animation.
 */
class OrderListShowLoadingTask implements Runnable {
    final ServiceOrderFragment fragment;

    OrderListShowLoadingTask(ServiceOrderFragment serviceOrderFragment) {
        fragment=serviceOrderFragment;
    }

    @Override
    public void run() {
        fragment.root.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.reconnectLayout.setVisibility(View.VISIBLE);
        fragment.loadingView.stopLoading();
    }
}
