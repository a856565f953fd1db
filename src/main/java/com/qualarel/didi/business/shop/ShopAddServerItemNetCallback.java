/*
 * Handles the response to submitting a service item. It first queues a UI-thread task that closes
 * the loading dialog, then parses the body and queues the finish, info-toast or network-hint
 * runnable chosen by the response code.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopAddServerItemNetCallback implements ResponseListener {
    final ShopAddServerItemActivity activity;

    ShopAddServerItemNetCallback(ShopAddServerItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response response) {
        JSONObject obj = null;
        try {
            // Posted before parsing, so the dialog closes and pendingCount resets even when the
            // body is not valid JSON and the catch below ends the method.
            activity.runOnUiThread(new ShopAddServerItemDismissTask(this));
            obj = new JSONObject(response.getData());
            SafeJsonReader objJson = new SafeJsonReader(obj);
            AppLog.debug("ShopAddServerItemActivity", "status" + objJson.getInt("status"));

            // Codes other than these four queue nothing beyond the dismiss task; TIMEOUT and
            // DISCONNECT each use their own hint runnable.
            switch (response.getCode()) {
                case OK:
                    activity.runOnUiThread(new ShopFinishRunnable(this, objJson));
                    break;
                case FAILED:
                    AppLog.debug("ShopAddServerItemActivity", "FAILEDstatus=0" + objJson.getString("info"));
                    activity.runOnUiThread(new ShopInfoToastRunnable(this, objJson));
                    break;
                case TIMEOUT:
                    activity.runOnUiThread(new ShopNetTimeoutToastRunnable(this));
                    break;
                case DISCONNECT:
                    activity.runOnUiThread(new ShopNetTimeoutHintRunnable(this));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
