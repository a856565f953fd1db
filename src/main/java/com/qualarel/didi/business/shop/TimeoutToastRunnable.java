package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * Shows the timeout hint. It is posted by the loader so the toast is created on the UI thread.
 */
class TimeoutToastRunnable implements Runnable {
    final ShopCarObjectLoader fragment;

    TimeoutToastRunnable(ShopCarObjectLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TipsToast.makeText(fragment.fragment.activity, fragment.fragment.getResources()
                .getString(R.string.shop_main_getnet_timeout_hint), 0);
    }
}
