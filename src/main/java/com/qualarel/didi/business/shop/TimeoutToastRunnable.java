package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * Shows the timeout hint. It is posted by the loader so the toast is created on the UI thread.
 * Built from a SubmitResultHandler, it shows the given message as a failure notice instead and
 * logs it through the owning fragment.
 */
class TimeoutToastRunnable implements Runnable {
    final ShopCarObjectLoader fragment;

    final SubmitResultHandler owner;

    private final String message;

    TimeoutToastRunnable(ShopCarObjectLoader fragment) {
        this.fragment = fragment;
        this.owner = null;
        this.message = null;
    }

    TimeoutToastRunnable(SubmitResultHandler owner, String message) {
        this.fragment = null;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner != null) {
            owner.fragment.activity.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
            owner.fragment.logMessage("info:" + message);
            return;
        }
        TipsToast.makeText(fragment.fragment.activity, fragment.fragment.getResources()
                .getString(R.string.shop_main_getnet_timeout_hint), 0).show();
    }
}
