/*
 * Runnable that calls reload on the fragment it reaches through the callback's outer reference.
 */
package com.qualarel.didi.business.shop;

class NoReplyLoadRunnable implements Runnable {
    final NoReplyFragment.Callback callback;

    NoReplyLoadRunnable(NoReplyFragment.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.reload();
    }
}
