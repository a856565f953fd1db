/*
 * Closes the owner activity's noticeHelper and shows the shared network-timeout hint as a failed
 * load; it touches views, so it is meant for the UI thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShopMainTimeoutTask implements Runnable {

    final AccountRequestCallback owner;

    ShopMainTimeoutTask(AccountRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.noticeHelper.dismiss();
        owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
    }
}
