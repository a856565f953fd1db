/*
 * Click listener that asks the presenter to confirm the demand for this member id and didId, with
 * the result going to OrderRequestCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class OrderRequestClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderRequestClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.presenter.confirmDemand(info.memberId, info.didId, info, new OrderRequestCallback(this));
    }
}
