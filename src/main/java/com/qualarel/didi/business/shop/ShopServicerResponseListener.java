/*
 * Handles the reply to the activity's shop-detail load for requestTag. OK and TIMEOUT results move
 * to the UI thread as ShopServicerDataUpdater and ShopServicerTimeoutNotifier. RECONNECT releases
 * the activity's request and loads the same tag again, on the callback's own thread. A body that
 * is not valid JSON only prints a stack trace, and no branch runs.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopServicerResponseListener implements ResponseListener {

    final ShopServicerNewManageActivity activity;

    private final String requestTag;

    ShopServicerResponseListener(ShopServicerNewManageActivity activity, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Logger.debug("ShopServicerNewManageActivity", "receiveInfo:" + response.getData());
        String targetTag = this.requestTag;
        try {
            JSONObject json = new JSONObject(response.getData());
            final SafeJsonReader reader = new SafeJsonReader(json);
            // info is read before the switch and is used only in the TIMEOUT log.
            String info = reader.getString("info");
            switch (response.getCode()) {
                case OK:
                    activity.runOnUiThread(new ShopServicerDataUpdater(this, reader));
                    break;
                case TIMEOUT:
                    activity.runOnUiThread(new ShopServicerTimeoutNotifier(this));
                    Logger.debug("ShopServicerNewManageActivity", "info=" + info);
                    break;
                // The retry reuses the stored tag, so it asks for the same data; codes not listed
                // here, such as FAILED or DISCONNECT, do nothing.
                case RECONNECT:
                    activity.request.release();
                    activity.loadShopDetail(targetTag);
                    break;
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
