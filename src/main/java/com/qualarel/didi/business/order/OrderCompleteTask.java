/*
 * UI-thread step after a completion. It tells the shared tab controller, when one exists, that the
 * bean is now already-done, with an empty message. It then shows the bean's status text and puts
 * the returned message into the user comment view.
 */
package com.qualarel.didi.business.order;

class OrderCompleteTask implements Runnable{
    final OrderCompleteCallback parent;
    private final String message;

    OrderCompleteTask(OrderCompleteCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if (Order.tabController != null)
            Order.tabController
                    .updateOrderStatus(
                            OrderStatus.STATUS_ALREADYDONE
                                    .getValue(),
                            "",
                            parent.parent.info.orderBean);
        parent.parent.info
                .getStatusText(OrderStatus.STATUS_ALREADYDONE);
        // The label comes from the bean's current status, which OrderCompleteCallback set to
        // already-done before queueing this task.
        parent.parent.info.intentStatusText
                .setText(parent.parent.info.getStatusText(OrderStatus.fromValue(parent.parent.info.orderBean.getStatus())));
        parent.parent.info.userCommentText.setText(message);
    }
}
