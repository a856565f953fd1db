/*
 * Handles taps on the reconnect screen by calling initialize on the static
 * Order.exchangeController; the fragment's list, flags and overlay are not changed here.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

/**
 * 服务订单 重连监听
 */
class ServiceOrderReconnectListener implements View.OnClickListener {
    final ServiceOrderFragment fragment;

    ServiceOrderReconnectListener(ServiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("Order_DiDiServiceOrder_Child_fragment", "点击重连");
        Order activity = (Order) fragment.getActivity();
        Order.exchangeController.initialize();
    }
}
