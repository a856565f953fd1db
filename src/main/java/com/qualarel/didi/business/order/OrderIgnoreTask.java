/*
 * UI-thread step after a successful ignore. It notifies the shared tab controller, when one
 * exists, with an empty message. It then refreshes the status label from the bean's status, which
 * OrderIgnoreCallback already set to ignored.
 */
package com.qualarel.didi.business.order;

class OrderIgnoreTask implements Runnable {
    final OrderIgnoreCallback parent;

    OrderIgnoreTask(OrderIgnoreCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (Order.tabController != null)
            Order.tabController.updateOrderStatus(OrderStatus.STATUS_ALREADYIGNORE.getValue(), "",
                    parent.parent.info.orderBean);
        parent.parent.info.getStatusText(OrderStatus.STATUS_ALREADYIGNORE);
        parent.parent.info.intentStatusText.setText(parent.parent.info.getStatusText(OrderStatus.fromValue(parent.parent.info.orderBean.getStatus())));
    }
}
