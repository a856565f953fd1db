/*
 * Handles the response to a combo submission. It parses the body and logs its status, then by
 * response code posts a success task with the parsed reader, dismisses the loading dialog and
 * posts the server's notice, or posts a timeout notice. After every case it posts
 * DismissDialogTask.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceComboUpResultCallback implements ResponseListener {
    final ShopServiceComboUpAddActivity activity;

    ShopServiceComboUpResultCallback(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }
    @Override public void onResult(Response response) {
            try {
                // If the body is not JSON, the JSONException is caught, no code-specific task
                // runs, and only the dismiss task below is posted.
                SafeJsonReader jsonHelp = new SafeJsonReader(new JSONObject(response.getData()));
                Logger.debug("ShopServiceComboUpAddActivity", "status" + jsonHelp.getInt("status"));
                switch (response.getCode()) {
                    case OK:
                        activity.runOnUiThread(new ShopServiceComboUpSuccessTask(this, jsonHelp));
                        break;
                    case FAILED:
                        // The dialog is dismissed directly in this callback, ahead of the notice
                        // task and the later DismissDialogTask.
                        activity.loadingDialog.dismiss();
                        Logger.debug("ShopServiceComboUpAddActivity", "FAILEDstatus=0" + jsonHelp.getString("info"));
                        activity.runOnUiThread(new ShowNoticeTask(this, jsonHelp));
                        break;
                    case TIMEOUT:
                        activity.runOnUiThread(new NetTimeoutNoticeTask(this));
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted whatever the code or parse result, so the loading dialog is closed after
            // every response.
            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }
