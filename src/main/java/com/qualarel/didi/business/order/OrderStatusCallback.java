/*
 * Mirrors a new count into Order's static loseCountView text and unreadCount; count must be a
 * decimal integer string, or Integer.valueOf throws NumberFormatException.
 */
package com.qualarel.didi.business.order;

class OrderStatusCallback implements OrderListFragment.OrderCountListener {

    final Order order;

    OrderStatusCallback(Order order) {
        this.order = order;
    }

    @Override
    public void onCountChanged(String count) {
        Order.loseCountView.setText(count);
        Order.unreadCount = Integer.valueOf(count);
    }
}
