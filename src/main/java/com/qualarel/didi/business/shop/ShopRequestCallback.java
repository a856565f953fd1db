/*
 * Receives the reply to ShopMyDistributionFragment's status-update request and posts the matching
 * UI step. OK posts ShopRemoveItemRunnable, FAILED and TIMEOUT post their toasts, and other codes
 * do nothing. The item index and status given at construction are passed unchanged to the removal
 * step.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopRequestCallback implements ResponseListener {

    final ShopMyDistributionFragment outer;
    private final int itemIndex;
    private final String itemStatus;

    ShopRequestCallback(ShopMyDistributionFragment outer, int itemIndex, String itemStatus) {
        this.outer = outer;
        this.itemIndex = itemIndex;
        this.itemStatus = itemStatus;

    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // The body is parsed before the code is checked. If it is not a JSON object, the
            // exception is printed and nothing is posted, whatever the code.
            SafeJsonReader ret = new SafeJsonReader(new JSONObject(response.getData()));
            switch (response.getCode()) {

                case OK:
                    // Each step goes through runOnUiThread because it changes dataList, views or
                    // toasts.
                    outer.activity.runOnUiThread(new ShopRemoveItemRunnable(this, itemIndex, itemStatus));
                    break;
                case FAILED:
                    outer.activity.runOnUiThread(new ShopRequestFailedToastRunnable(this));
                    break;
                case TIMEOUT:
                    outer.activity.runOnUiThread(new ShopRequestTimeoutToastRunnable(this));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
