/*
 * Click listener that starts the complete action through the presenter, passing the member id, the
 * bean's checkEndTime, the literal 1 and a new OrderCompleteCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class OrderCompleteClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderCompleteClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.presenter
                .onAction(info, info.memberId,
                        info.orderBean.getCheckEndTime(), 1,
                        new OrderCompleteCallback(this));
    }
}
