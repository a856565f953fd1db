/*
 * Posted to the UI thread from ShopServiceRequestCallback's finally block, so that the fragment's
 * initialize() runs there after each response.
 */
package com.qualarel.didi.business.shop;

class ServiceStateInitializeRunnable implements Runnable {

    private final ShopServiceRequestCallback callback;

    ServiceStateInitializeRunnable(ShopServiceRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.initialize();
    }
}
