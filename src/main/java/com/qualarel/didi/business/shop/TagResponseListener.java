/*
 * Handles the service-type response for ShopAddServerItemTag. It parses the body as JSON, retries
 * on RECONNECT by releasing dataRequest and calling loadTypes again, and on OK posts
 * ParseTypesTask to the UI thread. For any code it then posts ShowContentRunnable.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class TagResponseListener implements ResponseListener {
    final ShopAddServerItemTag activity;
    TagResponseListener(ShopAddServerItemTag shopAddServerItemTag) {
        super();
        activity = shopAddServerItemTag;
    }

    @Override
    public void onResult(com.qualarel.didi.business.common.net.ResponseListener.Response response) {
        try {
            // Bad JSON throws here, so nothing is posted, the exception is only logged and the
            // finish button stays as it was.
            SafeJsonReader salonList = new SafeJsonReader(new JSONObject(response.getData()));
            salonList.getString("info");
            Logger.debug("ShopAddServerItemTag", "jsonHelp:" + response.getData());
            switch (response.getCode()) {
            case RECONNECT: 
                activity.dataRequest.release();
                activity.loadTypes();
                break;
            case OK: 
                activity.runOnUiThread(new ParseTypesTask(this, salonList));
                break;
            }
            // This runs after the switch for every code, including RECONNECT, so the finish button
            // appears even while the types are being reloaded.
            activity.runOnUiThread(new ShowContentRunnable(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
