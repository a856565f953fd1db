package com.qualarel.didi.business.order;

import android.view.View;

/**
 * Stops map location tracking when clicked.
 */
class OrderCloseClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    OrderCloseClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.stopMapLocation();
    }
}
