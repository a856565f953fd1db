/*
 * Back button handler for OrderRetortParticulars; a click calls onBackPressed, the same path as
 * the system back key.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class RetortBackListener implements View.OnClickListener {
    final OrderRetortParticulars activity;

    RetortBackListener(OrderRetortParticulars activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
