/*
 * Click handler for the return button, which applyStatus shows only for replied orders; it sends
 * the bean's didi number and check-end time to onAction, with CompleteCallback taking the reply.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class CompleteClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final OrderDidiIntentBean orderDidiIntentBean;

    CompleteClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void onClick(View v) {
        // CompleteCallback keeps a reference back to this listener so that its runnable can reach
        // the adapter.
        adapter.orderApi.onAction(adapter.context, orderDidiIntentBean.getUserDidiNum(), orderDidiIntentBean.getCheckEndTime(),
                1, new CompleteCallback(CompleteClickListener.this, orderDidiIntentBean));
    }
}
