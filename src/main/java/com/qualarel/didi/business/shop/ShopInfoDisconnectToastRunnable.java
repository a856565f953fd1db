/*
 * Handles a lost connection on the shop info request. It shows the net_time_out toast, the same
 * text used for timeouts, then finishes the activity.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;

class ShopInfoDisconnectToastRunnable implements Runnable {
    final ShopInfoDisconnectRunnable parent;

    ShopInfoDisconnectToastRunnable(ShopInfoDisconnectRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showToast(parent.parent.activity.getResources().getString(R.string.net_time_out));
        parent.parent.activity.finish();
    }
}
