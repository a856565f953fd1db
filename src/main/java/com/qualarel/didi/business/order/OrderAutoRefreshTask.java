/*
 * Runnable that asks the fragment's activity, cast to Order, to refresh its message count unless
 * the fragment's type is 6.
 */
package com.qualarel.didi.business.order;

class OrderAutoRefreshTask implements Runnable{
    final OrderListFragment owner;

    OrderAutoRefreshTask(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.type != 6) {
            ((Order) owner.activity).refreshMsgCount();
        }
    }
}
