/*
 * Reports a failure on the UI thread: the server's info text is shown as a load failure and
 * logged, then the loading dialog is dismissed, so that dialog must already exist when this runs.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class ShopServicerFailureTask implements Runnable {

    final ShopServicerHandler owner;

    private final String message;

    ShopServicerFailureTask(ShopServicerHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
        Logger.debug("ShopServicerNewManageActivity", "info:" + message);
        owner.activity.loadingDialog.dismiss();
    }
}
