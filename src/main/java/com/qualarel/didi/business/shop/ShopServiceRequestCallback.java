/*
 * Handles the response to a service list request, whose body must be a JSON object. On OK, the
 * data.data array goes to ShopServiceListUpdateRunnable on the UI thread. RECONNECT refreshes the
 * activity's fragments. TIMEOUT and DISCONNECT post a hint unless reloadFlag is set. The finally
 * block posts ServiceStateInitializeRunnable, so initialize() runs after each response, including
 * after a JSON failure.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopServiceRequestCallback implements ResponseListener {

    final ShopServiceOffFragment2 fragment;

    ShopServiceRequestCallback(ShopServiceOffFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // A body that is not JSON throws here and skips the switch, but the finally block
            // still runs.
            SafeJsonReader jsonHelp = new SafeJsonReader(new JSONObject(response.getData()));

            final String info = jsonHelp.getString("info");
            Logger.info("ShopServiceOffFragmentTab", "jsonHelp:" + response.getData());

            switch (response.getCode()) {
            case OK:
                SafeJsonReader dataHelp = new SafeJsonReader(jsonHelp.getJsonObject("data"));
                final JSONArray array = dataHelp.getJsonArray("data");
                fragment.activity.runOnUiThread(new ShopServiceListUpdateRunnable(this, array));
                break;
            case FAILED:
                Logger.debug("ShopServiceOffFragmentTab", "info=" + info);
                break;
            case RECONNECT:
                fragment.activity.refreshFragments();
                break;
            case TIMEOUT:
                // When reloadFlag is true, the hint is suppressed; ShopListRefreshListener sets it
                // to false before each request it starts.
                if (!fragment.reloadFlag) {
                    fragment.activity.runOnUiThread(new ShowTimeoutHintRunnable(this));
                }
                break;
            case DISCONNECT:
                if (!fragment.reloadFlag) {
                    fragment.activity.runOnUiThread(new ShowDisconnectHintRunnable(this));
                }
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.activity.runOnUiThread(new ServiceStateInitializeRunnable(this));
        }
    }
}
