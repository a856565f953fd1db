/*
 * Does nothing when run; posted to the UI thread when the order-info request does not return OK.
 */
package com.qualarel.didi.business.chat;

class EmptyRunnable implements Runnable {

    final OrderInfoCallback callback;

    EmptyRunnable(OrderInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
