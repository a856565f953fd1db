/*
 * Runnable that calls reload on the fragment it reaches through the callback's outer reference.
 */
package com.qualarel.didi.business.shop;

class HadReplyLoadRunnable implements Runnable {
    final HadReplyFragment.Callback callback;

    HadReplyLoadRunnable(HadReplyFragment.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.reload();
    }
}
