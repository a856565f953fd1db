/*
 * Runs on the UI thread after a successful ignore: it marks the bean ignored, drops it from the
 * adapter's list, raises the unread count and refreshes.
 */
package com.qualarel.didi.business.order;

class IgnoreRunnable implements Runnable {
    final IgnoreCallback owner;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    IgnoreRunnable(IgnoreCallback owner, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void run() {
        // The status is set before removal, so any other holder of this bean object still sees it
        // as ignored.
        orderDidiIntentBean.setStatus(OrderStatus.STATUS_ALREADYIGNORE.getValue());
        owner.owner.adapter.items.remove(orderDidiIntentBean);
        Order.incrementUnreadCount();
        owner.owner.adapter.notifyDataSetChanged();
    }
}
