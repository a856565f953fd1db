/*
 * Runnable that shows the fragment's timeout view and, only while the fragment is attached, shows
 * the network-timeout hint as a toast.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;

class NoReplyRetryRunnable implements Runnable {
    final NoReplyFragment.Callback callback;

    NoReplyRetryRunnable(NoReplyFragment.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.timeoutView.setVisibility(View.VISIBLE);
        // isAdded guards getResources, which needs the fragment to be attached to an activity.
        if (callback.outer.isAdded()) {
            NoReplyFragment.showToast(callback.outer,callback.outer.getResources().getString(R.string.shop_main_getnet_timeout_hint));
        }
    }
}
