/*
 * Handles the network response for the service-item list. On OK it reads data.data and data.total
 * and posts ShopCarObjectListUpdater to the UI thread. On TIMEOUT it posts TimeoutToastRunnable.
 * Any other code posts nothing for the data. AdapterUpdateRunnable is posted after the switch, and
 * also when parsing fails.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopCarObjectLoader implements ResponseListener {
    final ShopCarObjectFragmentTab fragment;

    ShopCarObjectLoader(ShopCarObjectFragmentTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Response response) {
        try {
            final SafeJsonReader result =
                    new SafeJsonReader(new JSONObject(response.getData()));
            result.getString("info");
            switch (response.getCode()) {
                case OK:// 请求结果正确，将数据赋值给adapter
                    final JSONObject obj = result.getJsonObject("data");
                    final JSONArray array = obj.getJSONArray("data");
                    // optString falls back to "0" when the key is missing. A JSON null can come
                    // back as the text "null", so that is also mapped to "0".
                    fragment.total = obj.optString("total", "0");
                    if (fragment.total == null
                            || "null".equals(fragment.total)) {
                        fragment.total = "0";
                    }
                    Logger.debug("ShopCarObjectOnFragmentTab",
                            "total:" + fragment.total);
                    // The updater is queued before the adapter refresh below, so items are added
                    // before the list redraws.
                    fragment.activity.runOnUiThread(new ShopCarObjectListUpdater(this, array));
                    break;

                case TIMEOUT:
                    fragment.activity.runOnUiThread(new TimeoutToastRunnable(this));
                    break;

                default:
                    break;
            }

        } catch (JSONException e) {
            // A missing or malformed "data" object or array lands here, so neither the total nor
            // the items change.
            e.printStackTrace();
        }
        // Posted for every response code, so the list is redrawn even after a timeout or an error.
        fragment.activity.runOnUiThread(new AdapterUpdateRunnable(this));
    }
}
