/*
 * Runs on the UI thread when a grab fails with "failed": it marks the bean closed, removes it from
 * the adapter's list, raises the unread count and refreshes.
 */
package com.qualarel.didi.business.order;

class RobFailRunnable implements Runnable {
    final RobCallback owner;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    RobFailRunnable(RobCallback owner, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void run() {
        orderDidiIntentBean.setStatus(OrderStatus.STATUS_DEALCLOSE.getValue());
        owner.owner.adapter.items.remove(orderDidiIntentBean);
        Order.incrementUnreadCount();
        owner.owner.adapter.notifyDataSetChanged();
    }
}
