/*
 * Routes the grab reply to the UI thread: success runs RobSuccessRunnable with the returned payer,
 * and a failure whose second argument is "failed" runs RobFailRunnable.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class RobCallback implements OrderManager.StringCallback {
    final RobClickListener owner;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    RobCallback(RobClickListener owner, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void onResult(Boolean success, String payer) {
        // Any other failure, including a null text, does nothing, so the row keeps its buttons.
        if (success) {
            ((Activity)owner.adapter.context).runOnUiThread(new RobSuccessRunnable(this, orderDidiIntentBean, payer));
        } else if ("failed".equals(payer)) {
            ((Activity)owner.adapter.context).runOnUiThread(new RobFailRunnable(this, orderDidiIntentBean, position));
        }
    }
}
