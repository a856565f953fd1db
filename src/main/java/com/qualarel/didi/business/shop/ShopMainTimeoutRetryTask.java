package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

/**
 * No retry happens here. It dismisses noticeHelper and shows the timeout hint, exactly like
 * ShopMainTimeoutTask.
 */
class ShopMainTimeoutRetryTask implements Runnable {

    final AccountRequestCallback owner;

    ShopMainTimeoutRetryTask(AccountRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.noticeHelper.dismiss();
        owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
    }
}
