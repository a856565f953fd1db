/*
 * Shows the shop_info_failed toast when an OK reply carries a status other than 1. It does not
 * finish the activity itself.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;

class ShopInfoFailureRunnable implements Runnable {
    final ShopInfoStatusRunnable parent;

    ShopInfoFailureRunnable(ShopInfoStatusRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showToast(parent.parent.activity.getResources().getString(R.string.shop_info_failed));
    }
}
