/*
 * Acts on a successful verify reply on the UI thread according to data.type. Type "1" refreshes
 * the order tabs and opens the service order detail screen, type "2" posts ScanInfoToastRunnable,
 * and any other type does nothing.
 */
package com.qualarel.didi.business.zxing;

import android.content.Intent;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.order.Order;
import com.qualarel.didi.business.order.Order_ServiceOrderInfo;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ScanOrderRunnable implements Runnable {

    ScanOrderRunnable(ScanResultCallback scanResultCallback, ResponseListener.Response response, String verifyCode) {
        owner = scanResultCallback;
        result = response;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        try {
            SafeJsonReader reply = new SafeJsonReader(new JSONObject(result.getData()));
            SafeJsonReader data = new SafeJsonReader(reply.getJsonObject("data"));
            if("1".equals(data.getString("type"))) {
                if(Order.exchangeController != null) {
                    Order.exchangeController.refreshTabs(1);
                }
                Intent activityorderinfo = new Intent(owner.captureActivity, Order_ServiceOrderInfo.class);
                // Only scan-all mode parses the full order from the reply; with a known order id,
                // the detail screen gets just the id and the verify code.
                if(owner.captureActivity.isScanAll) {
                    activityorderinfo.putExtra("bean", owner.captureActivity.parseOrderInfo(data));
                }
                activityorderinfo.putExtra("is_scan_all", owner.captureActivity.isScanAll);
                activityorderinfo.putExtra("order_id", owner.captureActivity.orderId);
                activityorderinfo.putExtra("verify_code", verifyCode);
                owner.captureActivity.startActivity(activityorderinfo);
                owner.captureActivity.finish();
            } else if("2".equals(data.getString("type"))) {
                // This already runs on the UI thread, so runOnUiThread runs the toast runnable
                // immediately.
                owner.captureActivity.runOnUiThread(new ScanInfoToastRunnable(this,reply));
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    final ScanResultCallback owner;
    private final ResponseListener.Response result;
    private final String verifyCode;
}
