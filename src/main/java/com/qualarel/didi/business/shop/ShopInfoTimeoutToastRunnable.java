/*
 * Shows the net_time_out toast for a timed-out shop info request, then finishes the shop info
 * activity.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;

class ShopInfoTimeoutToastRunnable implements Runnable {
    final ShopInfoTimeoutRunnable parent;

    ShopInfoTimeoutToastRunnable(ShopInfoTimeoutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showToast(parent.parent.activity.getResources().getString(R.string.net_time_out));
        parent.parent.activity.finish();
    }
}
