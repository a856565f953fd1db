/*
 * Click handler for the connect button: it logs the client name and icon, then passes the bean's
 * status, area, service code, payer, address, client details and duration, plus the adapter's
 * layout id, to onAction.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class ConnectClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final OrderDidiIntentBean orderDidiIntentBean;

    ConnectClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("OrderDidiAdapter", "orderDidiIntentBean.getClientName():" + orderDidiIntentBean.getClientName());
        Logger.debug("OrderDidiAdapter", "orderDidiIntentBean.getClientIcon():" + orderDidiIntentBean.getClientIcon());
        // No callback is passed and the bean itself is not handed over, so this call has no way to
        // update the row afterwards.
        adapter.orderApi.onAction(adapter.context, orderDidiIntentBean.getStatusCode(), orderDidiIntentBean.getServiceArea(), orderDidiIntentBean.getServiceCode(), orderDidiIntentBean.getPayer(),
                orderDidiIntentBean.getClientAddress(), orderDidiIntentBean.getClientName(), orderDidiIntentBean.getClientIcon()
                , orderDidiIntentBean.getServiceDuration(), adapter.layoutId);
    }
}
