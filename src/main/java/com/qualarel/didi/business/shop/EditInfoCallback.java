/*
 * Handles the server reply that holds the item being edited. It parses the body as JSON; on OK it
 * wraps the "data" object and posts it to EditInfoUpdateTask on the UI thread. FAILED and TIMEOUT
 * are only logged. A body that is not valid JSON ends in the catch block, so the form stays
 * unchanged.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class EditInfoCallback implements ResponseListener {
    final ShopCarObjectUpAddActivity activity;

    EditInfoCallback(ShopCarObjectUpAddActivity shopCarObjectUpAddActivity) {
        this.activity = shopCarObjectUpAddActivity;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Logger.debug("ShopCarObjectUpAddActivity", "receiveInfo:" + response.getData());
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            // The "info" value is read and discarded, but a missing key still throws JSONException
            // and skips the update.
            reader.getString("info");
            switch (response.getCode()) {
                case OK:
                    final SafeJsonReader data = new SafeJsonReader(reader.getJsonObject("data"));
                    // runOnUiThread runs the form update on the activity's UI thread, where its
                    // views may be changed.
                    this.activity.runOnUiThread(new EditInfoUpdateTask(this, data));
                    return;
                case FAILED:
                    Logger.debug("ShopCarObjectUpAddActivity", "getRequestEditFAILED");
                    return;
                case TIMEOUT:
                    Logger.debug("ShopCarObjectUpAddActivity", "getRequestEditTIMEOUT");
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
