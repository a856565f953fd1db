/*
 * Receives the shop image upload response and parses its data as JSON. The response and the parsed
 * object go to a ShopImageUploadResultRunnable on the UI thread. If the data is not valid JSON,
 * the stack trace is printed and nothing is posted, whatever the response code.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShopImageUploadCallback implements ResponseListener {
    final ShopInfoActivity activity;

    ShopImageUploadCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response response) {
        JSONObject object;
        try {
            object = new JSONObject(response.getData());
            activity.runOnUiThread(new ShopImageUploadResultRunnable(this, response, object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
