/*
 * Receives the ignore result and, only when it is true, hands the bean to IgnoreRunnable on the UI
 * thread; otherwise the row stays as it is.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class IgnoreCallback implements OrderManager.BooleanCallback {
    final IgnoreClickListener owner;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    IgnoreCallback(IgnoreClickListener owner, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void onResult(Boolean success) {
        // Posting through runOnUiThread matters because the runnable edits the adapter's list,
        // which the ListView reads on the UI thread.
        if (success) {
            ((Activity)owner.adapter.context).runOnUiThread(new IgnoreRunnable(this, orderDidiIntentBean, position));
        }
    }
}
