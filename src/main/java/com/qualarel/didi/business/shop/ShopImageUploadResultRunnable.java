/*
 * Dispatches a shop image upload response by its code. On OK with status 1, it cleans the returned
 * image path, stores it in photoUrl and calls submitShopInfo, so submitShopInfo runs only after a
 * successful upload. FAILED, TIMEOUT and DISCONNECT each post a runnable that shows a notice and
 * finishes the activity.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class ShopImageUploadResultRunnable implements Runnable {
    private final ResponseListener.Response response;
    private final JSONObject data;
    final ShopImageUploadCallback callback;

    ShopImageUploadResultRunnable(ShopImageUploadCallback callback, ResponseListener.Response response, JSONObject data) {
        this.callback = callback;
        this.response = response;
        this.data = data;
    }

    @Override
    public void run() {
        switch (response.getCode()) {
            case OK:
                try {
                    int status = data.getInt("status");
                    // An OK response with any other status does nothing here, so the screen stays
                    // open with no notice.
                    if (status == 1) {
                        // Quotes, backslashes and brackets are stripped from the data string; for
                        // example ["a\/b.jpg"] becomes a/b.jpg.
                        String s = data.getString("data").replace("\"", "").replace("\\", "").replace("[", "").replace("]", "");
                        callback.activity.photoUrl = s;
                        Logger.debug("ShopInformationActivity", "myNetImgPath:" + callback.activity.photoUrl);
                        callback.activity.submitShopInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FAILED:
                callback.activity.runOnUiThread(new ShopImageUploadFailureRunnable(this, data));
                break;
            case TIMEOUT:
                Logger.debug("ShopInformationActivity", "TIMEOUT");
                callback.activity.runOnUiThread(new ShopImageTimeoutRunnable(this));
                break;
            case DISCONNECT:
                callback.activity.runOnUiThread(new ShopImageDisconnectRunnable(this));
                break;
            default:
                break;
        }
    }
}
