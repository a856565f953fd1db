/*
 * Runnable that calls the fragment's refreshList each time it runs.
 */
package com.qualarel.didi.business.order;

class OrderRefreshTask implements Runnable{
    final OrderListFragment owner;

    OrderRefreshTask(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshList();
    }
}
