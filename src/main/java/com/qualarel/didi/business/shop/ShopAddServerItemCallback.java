/*
 * Response listener for one image upload: it parses the body as JSON and posts a
 * ShopAddServerItemResultTask to the UI thread, carrying this upload's slot index in the shared
 * items list.
 */
package com.qualarel.didi.business.shop;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;

class ShopAddServerItemCallback implements ResponseListener {
    final ShopAddServerItemActivity activity;
    private final List items;
    private final int index;
    private final int total;

    ShopAddServerItemCallback(ShopAddServerItemActivity activity, List items, int index, int total) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.total = total;
    }

    @Override
    public void onResult(Response response) {
        try {
            JSONObject obj = new JSONObject(response.getData());
            // The value goes unused, but getString throws when "info" is missing, so such a body,
            // like one that is not JSON, is only logged and no result task runs.
            String info = obj.getString("info");
            activity.runOnUiThread(new ShopAddServerItemResultTask(this, response, obj, items, index, total));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
