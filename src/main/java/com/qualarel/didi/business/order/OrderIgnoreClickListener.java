/*
 * Click listener that asks the presenter to ignore the demand for this member id and didId, with
 * the result going to OrderIgnoreCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class OrderIgnoreClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderIgnoreClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.presenter.ignoreDemand(info.memberId,
                info.didId, info, new OrderIgnoreCallback(this));
    }
}
