/*
 * Runnable that shows the fragment's timeout view and, only while the fragment is attached, shows
 * the network-timeout hint as a toast.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;

class HadReplyRetryRunnable implements Runnable {
    final HadReplyFragment.Callback callback;

    HadReplyRetryRunnable(HadReplyFragment.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.timeoutView.setVisibility(View.VISIBLE);
        // isAdded guards getResources, which needs the fragment to be attached to an activity.
        if (callback.outer.isAdded()) {
            HadReplyFragment.showToast(callback.outer,callback.outer.getResources().getString(R.string.shop_main_getnet_timeout_hint));
        }
    }
}
