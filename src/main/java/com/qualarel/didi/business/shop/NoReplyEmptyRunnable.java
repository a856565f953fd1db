/*
 * Runnable tied to a NoReplyFragment callback; its run method does no work.
 */
package com.qualarel.didi.business.shop;

class NoReplyEmptyRunnable implements Runnable {
    final NoReplyFragment.Callback callback;

    NoReplyEmptyRunnable(NoReplyFragment.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
