/*
 * Asks the activity's detailRequest client for order details with the given params, passing the
 * title view found by its id. detailRequest must already be set when this runs.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.R;

import java.util.HashMap;

class ServiceOrderInfoShowTask implements Runnable {
    final Order_ServiceOrderInfo activity;
    private final HashMap params;

    ServiceOrderInfoShowTask(Order_ServiceOrderInfo serviceOrderInfo, HashMap hashMap) {
        activity=serviceOrderInfo;
        params=hashMap;
    }

    @Override
    public void run() {
        activity.detailRequest.getOrderDetailWithView(params, true, activity.findViewById(R.id.ct_didi_particulars_title));
    }
}
