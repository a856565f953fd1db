/*
 * Handles a TIMEOUT reply to the shop info request by posting a ShopInfoTimeoutToastRunnable to
 * the UI thread.
 */
package com.qualarel.didi.business.shop;

class ShopInfoTimeoutRunnable implements Runnable {
    final ShopInfoResponseCallback parent;

    ShopInfoTimeoutRunnable(ShopInfoResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.runOnUiThread(new ShopInfoTimeoutToastRunnable(this));
    }
}
