package com.qualarel.didi.business.shop;

class ShopMainRefreshRunnable implements Runnable {
    final ShopMainActivity activity;

    ShopMainRefreshRunnable(ShopMainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        // Wraps refreshMsgCount as a Runnable so it can be posted.
        this.activity.refreshMsgCount();
    }
}
