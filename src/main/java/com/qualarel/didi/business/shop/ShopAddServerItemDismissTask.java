/*
 * Runs on the UI thread to close the add-item loading dialog and reset the activity's pendingCount
 * to 0.
 */
package com.qualarel.didi.business.shop;

class ShopAddServerItemDismissTask implements Runnable {
    final ShopAddServerItemNetCallback owner;

    ShopAddServerItemDismissTask(ShopAddServerItemNetCallback netCallback) {
        owner = netCallback;
    }

    @Override
    public void run() {
        owner.activity.loadingDialog.dismiss();
        owner.activity.pendingCount = 0;
    }
}
