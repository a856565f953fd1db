/*
 * Click handler for the rob button, shown on unhandled orders outside service areas 23 and 24; it
 * logs the didi number and driver name, then calls grabDemand with RobCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class RobClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final int position;

    RobClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean orderDidiIntentBean, int position) {
        this.adapter = adapter;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("haoran", "----orderDidiIntentBean.getUserDidiNum()-" + orderDidiIntentBean.getUserDidiNum() + ";--orderDidiIntentBean.getDid()-" + orderDidiIntentBean.getDriverName());
        // Both the bean and the bind-time position go to the callback, which picks between the
        // success and failure runnables.
        adapter.orderApi.grabDemand(orderDidiIntentBean.getUserDidiNum(), orderDidiIntentBean.getDriverName(), adapter.context, new RobCallback(RobClickListener.this, orderDidiIntentBean, position));
    }
}
