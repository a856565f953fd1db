/*
 * UI-thread step after a grab is rejected with "failed". It tells the shared tab controller, when
 * one exists, that the bean is deal-closed, with an empty message. It then refreshes the status
 * label from the bean's status, which OrderReceiveCallback already set.
 */
package com.qualarel.didi.business.order;

class OrderReceiveFailTask implements Runnable{
    final OrderReceiveCallback parent;

    OrderReceiveFailTask(OrderReceiveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (Order.tabController != null)
            Order.tabController
                    .updateOrderStatus(
                            OrderStatus.STATUS_DEALCLOSE
                                    .getValue(),
                            "",
                            parent.parent.info.orderBean);
        parent.parent.info
                .getStatusText(OrderStatus.STATUS_DEALCLOSE);
        parent.parent.info.intentStatusText
                .setText(parent.parent.info.getStatusText(OrderStatus.fromValue(parent.parent.info.orderBean.getStatus())));
    }
}
