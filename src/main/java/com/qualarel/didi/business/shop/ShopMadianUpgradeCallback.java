/*
 * Receives the version-check reply, parses its body as JSON and posts a ShopMadianUpgradeRunnable
 * to the activity's UI thread with the response, its status and the reader. A body that is not
 * valid JSON only prints the exception.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopMadianUpgradeCallback implements ResponseListener {
    final ShopMadianUpgradeClickListener owner;

    ShopMadianUpgradeCallback(ShopMadianUpgradeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Response result) {
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(result.getData()));
            this.owner.activity.runOnUiThread(new ShopMadianUpgradeRunnable(this, result, reader.getInt("status"), reader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
