/*
 * Runs on the UI thread when an image upload reports DISCONNECT. It shows the
 * shop_main_getnet_timeout_hint text as a failure notice, then finishes the shop info activity it
 * reaches through parent.callback.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShopImageDisconnectRunnable implements Runnable {
    final ShopImageUploadResultRunnable parent;

    ShopImageDisconnectRunnable(ShopImageUploadResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        String info = parent.callback.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint);
        parent.callback.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
        parent.callback.activity.finish();
    }
}
