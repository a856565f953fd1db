/*
 * Click handler for the confirm button on rows waiting for confirmation; it calls confirmDemand
 * with the bean's didi number and driver name and leaves the outcome to RequestCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class RequestClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final OrderDidiIntentBean orderDidiIntentBean;

    RequestClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void onClick(View v) {
        adapter.orderApi.confirmDemand(orderDidiIntentBean.getUserDidiNum(), orderDidiIntentBean.getDriverName(), adapter.context, new RequestCallback(RequestClickListener.this, orderDidiIntentBean));
    }
}
