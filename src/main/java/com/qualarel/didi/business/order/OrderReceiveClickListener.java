/*
 * Click listener that asks the presenter to grab the demand for this member id and didId, with
 * results going to OrderReceiveCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class OrderReceiveClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderReceiveClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.presenter.grabDemand(info.memberId, info.didId, info, new OrderReceiveCallback(this));
    }
}
