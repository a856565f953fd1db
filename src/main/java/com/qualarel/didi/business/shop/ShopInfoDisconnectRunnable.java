/*
 * Handles a DISCONNECT reply to the shop info request by posting a ShopInfoDisconnectToastRunnable
 * to the UI thread.
 */
package com.qualarel.didi.business.shop;

class ShopInfoDisconnectRunnable implements Runnable {
    final ShopInfoResponseCallback parent;

    ShopInfoDisconnectRunnable(ShopInfoResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.runOnUiThread(new ShopInfoDisconnectToastRunnable(this));
    }
}
