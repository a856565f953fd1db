/*
 * Delegates a click to info's zoomOutMap. The clicked view is not used.
 */
package com.qualarel.didi.business.order;

import android.view.View;

/**
 * Zooms the map out when clicked.
 */
class OrderInfoZoomOutClickListener implements View.OnClickListener {
    /**
     * Held so each click reaches this instance's map.
     */
    final OrderDidiIntentInfo info;

    OrderInfoZoomOutClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.zoomOutMap();
    }
}
