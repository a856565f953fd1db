package com.qualarel.didi.business.order;

import android.view.View;

class OrderGrabClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderGrabClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // orderTime carries the orderid, or the value OrderRequestCallback stored after a request.
        info.presenter.queryOrder(info.memberId,
                info.orderBean.getOrderTime(), info,
                new OrderGrabCallback(this));
    }
}
