package com.qualarel.didi.business.order;

import android.view.View;

/**
 * Restarts map location tracking when clicked.
 */
class OrderRefreshClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderRefreshClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.startMapLocation();
    }
}
