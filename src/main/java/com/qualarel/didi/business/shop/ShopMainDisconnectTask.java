package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Posted on DISCONNECT. It dismisses noticeHelper and shows the timeout hint, exactly like
 * ShopMainTimeoutTask.
 */
class ShopMainDisconnectTask implements Runnable {

    final AccountRequestCallback owner;

    ShopMainDisconnectTask(AccountRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.noticeHelper.dismiss();
        owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
    }
}
