/*
 * Result callback for the complete action: marks the order bean already-done, then queues
 * OrderCompleteTask on the UI thread with the returned message.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.ContactDialogHelper;

class OrderCompleteCallback implements ContactDialogHelper.ResultCallback {
    final OrderCompleteClickListener parent;

    OrderCompleteCallback(OrderCompleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String message) {
        // The status is set before the task is queued, so the task reads the updated value.
        parent.info.orderBean
                .setStatus(OrderStatus.STATUS_ALREADYDONE.getValue());
        parent.info.runOnUiThread(new OrderCompleteTask(this, message));
    }
}
