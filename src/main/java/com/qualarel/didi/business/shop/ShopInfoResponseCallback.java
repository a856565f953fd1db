/*
 * Receives the reply to the shop info request and wraps its JSON data in a SafeJsonReader. It
 * routes the reply by response code to a UI-thread runnable: a status check for OK, an error toast
 * for FAILED, and toast runnables for TIMEOUT and DISCONNECT. After the switch it also posts
 * ShopInfoFinishRunnable for every code, including unknown ones. Data that is not valid JSON is
 * only printed and posts nothing.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopInfoResponseCallback implements ResponseListener {
    final ShopInfoActivity activity;

    ShopInfoResponseCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response response) {
        try {
            JSONObject jsonObject = new JSONObject(response.getData());
            SafeJsonReader json = new SafeJsonReader(jsonObject);

            String info = json.getString("info");
            switch (response.getCode()) {
                case OK:
                    activity.runOnUiThread(new ShopInfoStatusRunnable(this, json));
                    break;
                case FAILED:
                    activity.runOnUiThread(new ShopInfoErrorRunnable(this, info, json));
                    break;
                case TIMEOUT:
                    activity.runOnUiThread(new ShopInfoTimeoutRunnable(this));
                    break;
                case DISCONNECT:
                    activity.runOnUiThread(new ShopInfoDisconnectRunnable(this));
                    break;
                default:
                    break;
            }
            activity.runOnUiThread(new ShopInfoFinishRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
