package com.qualarel.didi.business.order;

class OrderGrabSuccessTask implements Runnable {
    final OrderGrabCallback parent;

    OrderGrabSuccessTask(OrderGrabCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (Order.tabController != null)
            Order.tabController
                    .updateOrderStatus(
                            OrderStatus.STATUS_WAITDONE
                                    .getValue(),
                            "",
                            parent.parent.info.orderBean);
        OrderDidiIntentInfo
                .getStatusText(parent.parent.info,
                        OrderStatus.STATUS_WAITDONE);
        // Reads the status back from the bean, which the callback set to WAITDONE before posting.
        parent.parent.info.intentStatusText
                .setText(OrderDidiIntentInfo.getStatusText(parent.parent.info,
                        OrderStatus.fromValue(parent.parent.info.orderBean.getStatus())));

    }
}
