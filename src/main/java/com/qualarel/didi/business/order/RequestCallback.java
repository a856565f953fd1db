/*
 * Receives the confirm reply for RequestClickListener's call and, on success, passes the returned
 * datetime to RequestRunnable on the UI thread; failure leaves the row unchanged.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class RequestCallback implements OrderManager.StringCallback {
    final RequestClickListener owner;
    private final OrderDidiIntentBean orderDidiIntentBean;

    RequestCallback(RequestClickListener owner, OrderDidiIntentBean orderDidiIntentBean) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void onResult(Boolean success, String datetime) {
        if (success) {
            ((Activity)owner.adapter.context).runOnUiThread(new RequestRunnable(this, orderDidiIntentBean, datetime));
        }
    }
}
