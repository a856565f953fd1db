package com.qualarel.didi.business.order;

class MsgCountRefreshTask implements Runnable {
    final Order order;

    MsgCountRefreshTask(Order order1) {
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
