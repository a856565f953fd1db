/*
 * Finishes the shop info activity. ShopInfoResponseCallback posts it after the switch for every
 * response code.
 */
package com.qualarel.didi.business.shop;

class ShopInfoFinishRunnable implements Runnable {
    final ShopInfoResponseCallback parent;

    ShopInfoFinishRunnable(ShopInfoResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
