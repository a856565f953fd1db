/*
 * Runs on the UI thread after a successful order query, setting the bean's status to wait-done and
 * asking the adapter to redraw its rows.
 */
package com.qualarel.didi.business.order;

class WaitDoneRunnable implements Runnable {
    final WaitDoneCallback owner;
    private final OrderDidiIntentBean orderDidiIntentBean;

    WaitDoneRunnable(WaitDoneCallback owner, OrderDidiIntentBean orderDidiIntentBean) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void run() {
        orderDidiIntentBean.setStatus(OrderStatus.STATUS_WAITDONE.getValue());
        owner.owner.adapter.notifyDataSetChanged();
    }
}
