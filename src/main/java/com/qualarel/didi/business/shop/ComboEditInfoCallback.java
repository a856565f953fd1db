/*
 * Handles the server reply to a request for an existing combo's details. The body is parsed as
 * JSON first. On an OK code, the "data" object is handed to EditInfoFillTask on the UI thread,
 * together with the type string given at construction. FAILED and TIMEOUT are only logged, and a
 * body that is not valid JSON ends with a printed stack trace.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ComboEditInfoCallback implements ResponseListener{

    final ShopServiceComboUpAddActivity activity;

    /**
     * Passed unchanged to EditInfoFillTask, where "0" and "1" choose how the "servername" value is
     * shown.
     */
    private final String type;

    ComboEditInfoCallback(ShopServiceComboUpAddActivity activity, String type) {
        this.activity = activity;

        this.type = type;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Logger.debug("ShopServiceComboUpAddActivity", "receiveInfo:" + response.getData());
        try {
            // Parsing happens before the code is checked, so a non-JSON body on any code goes
            // straight to the catch below.
            SafeJsonReader jsonInfo = new SafeJsonReader(new JSONObject(response.getData()));
            // A reply without an "info" key may stop here, before the switch, depending on how
            // SafeJsonReader handles missing keys.
            jsonInfo.getString("info");
            switch (response.getCode()) {
                case OK:
                    SafeJsonReader array = new SafeJsonReader(jsonInfo.getJsonObject("data"));
                    // Widget updates are posted with runOnUiThread, so they run on the main thread
                    // whatever thread delivers this result.
                    this.activity.runOnUiThread(new EditInfoFillTask(this, array, this.type));
                    break;
                case FAILED:
                    Logger.debug("ShopServiceComboUpAddActivity", "getRequestEditFAILED");
                    break;
                case TIMEOUT:
                    Logger.debug("ShopServiceComboUpAddActivity", "getRequestEditTIMEOUT");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
