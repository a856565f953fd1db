/*
 * Click listener that asks the presenter to query the order using the member id and the bean's
 * orderTime value, reporting to OrderWaitDoneCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class OrderWaitDoneClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderWaitDoneClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.presenter.queryOrder(info.memberId,
                info.orderBean.getOrderTime(), info,
                new OrderWaitDoneCallback(this));
    }
}
