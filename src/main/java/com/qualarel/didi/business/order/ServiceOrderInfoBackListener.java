/*
 * Back button click handler on the order detail screen. It uses onBackPressed, so both ways of
 * going back behave the same.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class ServiceOrderInfoBackListener implements View.OnClickListener {
    final Order_ServiceOrderInfo activity;

    ServiceOrderInfoBackListener(Order_ServiceOrderInfo activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
