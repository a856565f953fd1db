package com.qualarel.didi.business.shop;

/**
 * Posted after every list response to call initialize on the UI thread.
 */
class HideLoadingRunnable2 implements Runnable {

    private final ShopServiceRequestCallback callback;

    HideLoadingRunnable2(ShopServiceRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.initialize();
    }
}
