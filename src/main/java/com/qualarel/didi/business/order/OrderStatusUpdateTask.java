/*
 * Runnable that first hides all views on the detail screen, then calls getStatusText with the
 * status fixed at construction.
 */
package com.qualarel.didi.business.order;

class OrderStatusUpdateTask implements Runnable {
    private final OrderStatus status;

    final OrderDidiIntentInfo info;

    OrderStatusUpdateTask(OrderDidiIntentInfo info, OrderStatus status) {
        this.info = info;
        this.status = status;
    }

    @Override
    public void run() {
        info.hideAllViews();
        info.getStatusText(status);
    }
}
