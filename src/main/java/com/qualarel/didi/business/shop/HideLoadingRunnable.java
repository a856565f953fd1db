/*
 * Asks the fragment to refresh its view. ShopListResponseHandler queues this on the UI thread
 * after each response it handles.
 */
package com.qualarel.didi.business.shop;

class HideLoadingRunnable implements Runnable {
    final ShopListResponseHandler outer;

    HideLoadingRunnable(ShopListResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.refreshView();
    }
}
