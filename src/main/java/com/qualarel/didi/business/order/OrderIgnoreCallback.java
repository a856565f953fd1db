/*
 * Callback for the ignore request. On true it marks the bean already-ignored and queues
 * OrderIgnoreTask on the UI thread; false changes nothing.
 */
package com.qualarel.didi.business.order;

class OrderIgnoreCallback implements OrderManager.BooleanCallback{
    final OrderIgnoreClickListener parent;

    OrderIgnoreCallback(OrderIgnoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean result) {
        if (result) {
            parent.info.orderBean
                    .setStatus(OrderStatus.STATUS_ALREADYIGNORE.getValue());
            parent.info.runOnUiThread(new OrderIgnoreTask(this));
        }
    }
}
