/*
 * Back button handler for OrderManualInput; a click calls onBackPressed, the same path as the
 * system back key.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class ManualInputBackListener implements View.OnClickListener {
    final OrderManualInput activity;

    ManualInputBackListener(OrderManualInput activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
