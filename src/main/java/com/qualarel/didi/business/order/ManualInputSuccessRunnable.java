/*
 * Handles an OK manual-input response on the UI thread and branches on "type" inside the "data"
 * object. Type "1" refreshes the exchange tabs when their controller exists, opens
 * Order_ServiceOrderInfo and closes this screen. Type "2" hands the whole response to
 * ManualInputInfoRunnable for its toast and close. Any other type, or a body that does not parse,
 * leaves the screen open.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ManualInputSuccessRunnable implements Runnable {
    final ManualInputResponseCallback callback;
    private final com.qualarel.didi.business.common.net.ResponseListener.Response response;

    ManualInputSuccessRunnable(ManualInputResponseCallback callback, com.qualarel.didi.business.common.net.ResponseListener.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            SafeJsonReader sr = new SafeJsonReader(new JSONObject(response.getData()));
            SafeJsonReader data = new SafeJsonReader(sr.getJsonObject("data"));
            if ("1".equals(data.getString("type"))) {
                if (Order.exchangeController != null) {
                    Order.exchangeController.refreshTabs(1);
                }
                Intent intent = new Intent(callback.activity, Order_ServiceOrderInfo.class);
                // The parsed order is added as "bean" only in scan-all mode, while is_scan_all,
                // order_id and verify_code are always added.
                if( callback.activity.scanAll){
                    intent.putExtra("bean", callback.activity.parseOrder(data));
                }
                intent.putExtra("is_scan_all", callback.activity.scanAll);
                intent.putExtra("order_id", callback.activity.orderId);
                intent.putExtra("verify_code", callback.activity.verifyNumber);
                callback.activity.startActivity(intent);
                callback.activity.finish();
            } else if ("2".equals(data.getString("type"))) {
                // This already runs on the UI thread, so runOnUiThread runs the runnable at once;
                // the full response is passed because "info" sits at its top level.
                callback.activity.runOnUiThread(new ManualInputInfoRunnable(this, sr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
