/*
 * Click handler for the delete button, which is shown for closed and ignored orders; it asks
 * orderApi to delete the demand by didi number and driver name, and DeleteCallback handles the
 * result.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    /**
     * Package-visible so that DeleteRunnable can remove this exact bean from the adapter's list.
     */
    final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    DeleteClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.orderApi.deleteDemand(orderDidiIntentBean.getUserDidiNum(), orderDidiIntentBean.getDriverName(), adapter.context, new DeleteCallback(DeleteClickListener.this, position));
    }
}
