/*
 * Checks the status field of an OK shop info reply: 1 leads to ShopInfoSuccessRunnable, and any
 * other value leads to ShopInfoFailureRunnable. This runnable already runs on the UI thread, so
 * runOnUiThread runs the chosen one at once instead of queueing it.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.util.SafeJsonReader;

class ShopInfoStatusRunnable implements Runnable {
    private final SafeJsonReader info;
    final ShopInfoResponseCallback parent;

    ShopInfoStatusRunnable(ShopInfoResponseCallback parent, SafeJsonReader json) {
        this.parent = parent;
        this.info = json;
    }

    @Override
    public void run() {
        int status = info.getInt("status");
        if (status == 1) {
            parent.activity.runOnUiThread(new ShopInfoSuccessRunnable(this));
        } else {
            parent.activity.runOnUiThread(new ShopInfoFailureRunnable(this));
        }
    }
}
