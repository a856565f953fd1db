/*
 * Wraps the main activity's refreshMsgCount in a Runnable so that a thread or handler can post it.
 */
package com.qualarel.didi.business.shop;

class ShopMainRefreshRunnable implements Runnable {
    final ShopMainActivity activity;

    ShopMainRefreshRunnable(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshMsgCount();
    }
}
