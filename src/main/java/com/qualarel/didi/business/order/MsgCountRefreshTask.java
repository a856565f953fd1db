/*
 * Runnable whose only job is to call refreshMsgCount on the given Order.
 */
package com.qualarel.didi.business.order;

class MsgCountRefreshTask implements Runnable {
    final Order order;

    MsgCountRefreshTask(Order order) {
        this.order=order;
    }

    @Override
    public void run() {
        order.refreshMsgCount();
    }
}
