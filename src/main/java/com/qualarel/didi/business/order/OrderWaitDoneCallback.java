/*
 * On a true query result, sets the shared order bean to WAITDONE, then posts
 * OrderWaitDoneSuccessTask to the UI thread, which reads that status back.
 */
package com.qualarel.didi.business.order;

class OrderWaitDoneCallback implements OrderManager.BooleanCallback {
    final OrderWaitDoneClickListener parent;

    OrderWaitDoneCallback(OrderWaitDoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean result) {
        // A false result changes nothing.
        if (result) {
            parent.info.orderBean
                    .setStatus(OrderStatus.STATUS_WAITDONE.getValue());
            parent.info.runOnUiThread(new OrderWaitDoneSuccessTask(this));
        }

    }
}
