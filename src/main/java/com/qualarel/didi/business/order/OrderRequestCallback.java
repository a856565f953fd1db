/*
 * Callback for the confirm request. On success it marks the bean as requested, stores the returned
 * message in orderTime and queues OrderRequestTask; failure changes nothing.
 */
package com.qualarel.didi.business.order;

class OrderRequestCallback implements OrderManager.StringCallback{
    final OrderRequestClickListener parent;

    OrderRequestCallback(OrderRequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean result, String message) {
        if (result) {
            parent.info.orderBean
                    .setStatus(OrderStatus.STATUS_REQUEST.getValue());
            // OrderWaitDoneClickListener later sends this orderTime value to queryOrder.
            parent.info.orderBean.setOrderTime(message);
            parent.info.runOnUiThread(new OrderRequestTask(this, message));
        }
    }
}
