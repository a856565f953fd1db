/*
 * Starts the MipcaActivityCapture scanner for this single order, with is_scan_all set to false.
 * Appending "" to the order id means a null id is sent as the text null.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.zxing.MipcaActivityCapture;

class ServiceOrderInfoScanListener implements View.OnClickListener {
    final Order_ServiceOrderInfo activity;

    ServiceOrderInfoScanListener(Order_ServiceOrderInfo activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MipcaActivityCapture.class);
        intent.putExtra("is_scan_all", false);
        intent.putExtra("order_id", activity.orderBean.getOrderId() + "");
        activity.startActivity(intent);
    }
}
