/*
 * UI-thread step after a confirm succeeds. It gives the shared tab controller, when one exists,
 * the requested status and the returned message. It then refreshes the status label from the
 * bean's status, which OrderRequestCallback already set.
 */
package com.qualarel.didi.business.order;

class OrderRequestTask implements Runnable {
    final OrderRequestCallback parent;
    private final String message;

    OrderRequestTask(OrderRequestCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if (Order.tabController != null)
            Order.tabController.updateOrderStatus(OrderStatus.STATUS_REQUEST.getValue(), message,
                    parent.parent.info.orderBean);
        parent.parent.info.getStatusText(OrderStatus.STATUS_REQUEST);
        parent.parent.info.intentStatusText.setText(parent.parent.info.getStatusText(OrderStatus.fromValue(parent.parent.info.orderBean.getStatus())));

    }
}
