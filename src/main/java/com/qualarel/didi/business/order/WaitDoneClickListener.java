/*
 * Handler for the request button on in-progress rows: it queries the order by didi number and the
 * order time that RequestRunnable stored, and WaitDoneCallback handles the result.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class WaitDoneClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final OrderDidiIntentBean orderDidiIntentBean;

    WaitDoneClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void onClick(View v) {
        adapter.orderApi.queryOrder(orderDidiIntentBean.getUserDidiNum(), orderDidiIntentBean.getOrderTime(), adapter.context, new WaitDoneCallback(WaitDoneClickListener.this, orderDidiIntentBean));
    }
}
