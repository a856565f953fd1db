/*
 * Delegates a click to info's zoomInMap. The clicked view is not used.
 */
package com.qualarel.didi.business.order;

import android.view.View;

/**
 * Zooms the map in when clicked.
 */
class OrderInfoZoomInClickListener implements View.OnClickListener {
    /**
     * Held so each click reaches this instance's map.
     */
    final OrderDidiIntentInfo info;

    OrderInfoZoomInClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.zoomInMap();
    }
}
