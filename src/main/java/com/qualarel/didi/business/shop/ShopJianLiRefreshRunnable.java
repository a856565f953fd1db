/*
 * Calls the record activity's updateAdapter on the UI thread; the record callback posts it after
 * every parsed reply.
 */
package com.qualarel.didi.business.shop;

class ShopJianLiRefreshRunnable implements Runnable {
    final ShopJianLiRecordCallback owner;

    ShopJianLiRefreshRunnable(ShopJianLiRecordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recond.updateAdapter();
    }
}
