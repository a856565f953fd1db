/*
 * UI-thread step after a successful grab. It gives the shared tab controller, when one exists, the
 * already-robbed status together with the returned message, then shows the already-robbed status
 * text.
 */
package com.qualarel.didi.business.order;

class OrderReceiveSuccessTask implements Runnable{
    final OrderReceiveCallback parent;
    private final String message;

    OrderReceiveSuccessTask(OrderReceiveCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if (Order.tabController != null)
            Order.tabController
                    .updateOrderStatus(
                            OrderStatus.STATUS_ALREADYROB
                                    .getValue(),
                            message,
                            parent.parent.info.orderBean);
        // The label uses the fixed already-robbed status instead of re-reading the bean.
        parent.parent.info.intentStatusText
                .setText(parent.parent.info.getStatusText(OrderStatus.STATUS_ALREADYROB));
    }
}
