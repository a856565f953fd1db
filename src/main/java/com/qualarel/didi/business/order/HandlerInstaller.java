/*
 * Runnable that, each time it runs, builds an OrderUiHandler bound to itself and stores it in the
 * fragment's handler field.
 */
package com.qualarel.didi.business.order;

class HandlerInstaller implements Runnable {
    final OrderListFragment owner;

    HandlerInstaller(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler = new OrderUiHandler(this);
    }
}
