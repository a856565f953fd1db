/*
 * Callback for the grab request. On success the bean becomes already-robbed, its payer field gets
 * the returned message, and OrderReceiveSuccessTask runs on the UI thread. On failure, only a
 * message equal to "failed" closes the deal and queues OrderReceiveFailTask; any other failure
 * message changes nothing.
 */
package com.qualarel.didi.business.order;

class OrderReceiveCallback implements OrderManager.StringCallback{
    final OrderReceiveClickListener parent;

    OrderReceiveCallback(OrderReceiveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean result, String message) {
        if (result) {
            parent.info.orderBean.setStatus(OrderStatus.STATUS_ALREADYROB.getValue());
            parent.info.orderBean.setPayer(message);
            parent.info.runOnUiThread(new OrderReceiveSuccessTask(this, message));
        } else {
            if ("failed".equals(message)) {
                parent.info.orderBean
                        .setStatus(OrderStatus.STATUS_DEALCLOSE.getValue());
                parent.info.runOnUiThread(new OrderReceiveFailTask(this));
            }
        }
    }
}
