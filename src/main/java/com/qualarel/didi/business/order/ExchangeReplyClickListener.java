/*
 * Click handler for a row's reply button; it calls the adapter's OrderApi with the row's order
 * number, its check-end-time field and action code 2.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class ExchangeReplyClickListener implements View.OnClickListener {
    private final OrderDidiIntentBean bean;
    final OrderExchangeAdapter adapter;

    ExchangeReplyClickListener(OrderExchangeAdapter adapter, OrderDidiIntentBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // getCheckEndTime holds the row's comment_id, as set by OrderListParseRunnable.
        adapter.orderApi.onAction(adapter.context, bean.getOrderNumber(), bean.getCheckEndTime(), 2, new ReplyResultCallback(this));
    }
}
