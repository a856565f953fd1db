/*
 * Runs on the UI thread when an image upload reports TIMEOUT. It shows the same
 * shop_main_getnet_timeout_hint notice as the disconnect case, then finishes the shop info
 * activity.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShopImageTimeoutRunnable implements Runnable {
    final ShopImageUploadResultRunnable parent;

    ShopImageTimeoutRunnable(ShopImageUploadResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        String info = parent.callback.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint);
        parent.callback.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
        parent.callback.activity.finish();
    }
}
