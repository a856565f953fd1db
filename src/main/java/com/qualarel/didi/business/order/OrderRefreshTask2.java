package com.qualarel.didi.business.order;

class OrderRefreshTask2 implements Runnable {
    final Order order;

    OrderRefreshTask2(Order order1) {
        order=order1;
    }

    /**
     * Lets the message count refresh be posted as a task.
     */
    @Override
    public void run() {
        order.refreshMsgCount();
    }
}
