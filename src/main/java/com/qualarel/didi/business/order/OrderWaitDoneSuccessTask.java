/*
 * Runs on the UI thread after OrderWaitDoneCallback has set the bean to WAITDONE. It pushes the
 * new status to the tab controller when one exists, then refreshes the status text.
 */
package com.qualarel.didi.business.order;

class OrderWaitDoneSuccessTask implements Runnable {
    final OrderWaitDoneCallback parent;

    OrderWaitDoneSuccessTask(OrderWaitDoneCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Order.tabController is static and can be null; in that case only the local status text
        // is updated.
        if (Order.tabController != null)
            Order.tabController
                    .updateOrderStatus(
                            OrderStatus.STATUS_WAITDONE
                                    .getValue(),
                            "",
                            parent.parent.info.orderBean);
        parent.parent.info
                .getStatusText(OrderStatus.STATUS_WAITDONE);
        // Reads the status back from the bean, which the callback set to WAITDONE before posting.
        parent.parent.info.intentStatusText
                .setText(parent.parent.info.getStatusText(OrderStatus.fromValue(parent.parent.info.orderBean.getStatus())));

    }
}
