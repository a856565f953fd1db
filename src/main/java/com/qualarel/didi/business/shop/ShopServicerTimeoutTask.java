/*
 * Reports a timeout on the UI thread with the app's own network_time_out string rather than the
 * server text. The server's info is only logged, after the loading dialog is dismissed.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class ShopServicerTimeoutTask implements Runnable {

    final ShopServicerHandler owner;

    private final String message;

    ShopServicerTimeoutTask(ShopServicerHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.showNotice(ResourceUtil.getString(R.string.network_time_out), LoadingToast.LoadState.LOAD_FAILURE);
        owner.activity.loadingDialog.dismiss();
        Logger.debug("ShopServicerNewManageActivity", "info:" + message);
    }
}
