/*
 * Receives the reply to the complete action that CompleteClickListener starts, then moves the
 * status change onto the UI thread through CompleteRunnable.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

import com.qualarel.didi.business.common.ContactDialogHelper;

class CompleteCallback implements ContactDialogHelper.ResultCallback {
    final CompleteClickListener owner;
    private final OrderDidiIntentBean orderDidiIntentBean;

    CompleteCallback(CompleteClickListener owner, OrderDidiIntentBean orderDidiIntentBean) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    /**
     * The reply text is ignored, and the cast requires the adapter's context to be an Activity.
     */
    @Override
    public void onResult(String response) {
        ((Activity)owner.adapter.context).runOnUiThread(new CompleteRunnable(this, orderDidiIntentBean));
    }
}
