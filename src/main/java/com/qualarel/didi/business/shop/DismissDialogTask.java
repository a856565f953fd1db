/*
 * Runnable that dismisses the loading dialog of the activity held by the given
 * ShopServiceComboUpResultCallback.
 */
package com.qualarel.didi.business.shop;

class DismissDialogTask implements Runnable {

    final ShopServiceComboUpResultCallback activity;

    DismissDialogTask(ShopServiceComboUpResultCallback callback) {
        this.activity = callback;

    }
    @Override
    public void run() {
        this.activity.activity.loadingDialog.dismiss();
    }
}
