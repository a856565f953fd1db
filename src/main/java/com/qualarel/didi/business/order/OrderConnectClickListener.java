/*
 * Forwards a click to info's presenter, together with fields from info's orderBean and the
 * particulars layout id.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.R;

class OrderConnectClickListener implements View.OnClickListener {
    /**
     * Fields are read on every click, so the presenter sees orderBean as it stands then, not as it
     * was when the listener was made.
     */
    final OrderDidiIntentInfo info;

    OrderConnectClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The argument order must match onAction's parameters, since several adjacent ones
        // are plain strings.
        info.presenter.onAction(info, info.orderBean.getStatus(),
                info.orderBean.getServiceArea(),
                info.orderBean.getServiceCode(),
                info.orderBean.getPayer(),
                info.orderBean.getOrderSource(),
                info.orderBean.getMemberId(),
                info.orderBean.getIconUrl(),
                info.orderBean.getServiceDuration(),
                R.layout.order_didi_particulars);
    }
}
