/*
 * Click handler for the ignore button, which applyStatus shows next to rob or connect for
 * unhandled orders; it sends the bean's didi number and driver name to ignoreDemand.
 */
package com.qualarel.didi.business.order;

import android.view.View;

/**
 * Ignore button handler; the outcome reaches IgnoreCallback, which removes this row's bean.
 */
class IgnoreClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    IgnoreClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each getView call installs a fresh listener, so this bean is the one bound when the
        // clicked row was last drawn.
        adapter.orderApi.ignoreDemand(orderDidiIntentBean.getUserDidiNum(), orderDidiIntentBean.getDriverName(), adapter.context, new IgnoreCallback(IgnoreClickListener.this, orderDidiIntentBean, position));
    }

}
