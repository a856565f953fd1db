/*
 * Receives the queryOrder result and, only if it is true, switches the bean to wait-done through
 * WaitDoneRunnable on the UI thread; false leaves the row alone.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class WaitDoneCallback implements OrderManager.BooleanCallback {
    final WaitDoneClickListener owner;
    private final OrderDidiIntentBean orderDidiIntentBean;

    WaitDoneCallback(WaitDoneClickListener owner, OrderDidiIntentBean orderDidiIntentBean) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void onResult(Boolean success) {
        if (success) {
            ((Activity)owner.adapter.context).runOnUiThread(new WaitDoneRunnable(this, orderDidiIntentBean));
        }
    }
}
