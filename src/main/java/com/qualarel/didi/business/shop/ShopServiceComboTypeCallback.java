/*
 * Handles the response to the combo type request. It parses the body, stores its info text as
 * pageTitle and posts one UI task chosen by the response code: a type loader for OK, a failure
 * notice for FAILED, a timeout notice for TIMEOUT. After that it always posts the empty-view task.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceComboTypeCallback implements ResponseListener {
    final ShopServiceComboAddActivity activity;

    ShopServiceComboTypeCallback(ShopServiceComboAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Response response) {
            try {
                // A body that is not JSON throws here; the catch then skips all code-specific
                // tasks, but the empty-view task is still posted.
                SafeJsonReader jsonHelp = new SafeJsonReader(new JSONObject(response.getData()));
                final String info = jsonHelp.getString("info");
                // pageTitle is set before any task is posted, so the empty-view task can use it as
                // its hint.
                activity.pageTitle = info;
                Logger.info("ShopServiceComboAddActivity", "jsonHelp:" + response.getData());
                // Only OK, FAILED and TIMEOUT post a task; any other code goes straight to the
                // empty-view task.
                switch (response.getCode()) {
                    case OK:
                        Logger.debug("ShopServiceComboAddActivity", "json:" + info);
                        activity.runOnUiThread(new ShopServiceComboTypeLoader(this, jsonHelp));
                        break;
                    case FAILED:
                        activity.runOnUiThread(new ShopServiceComboLoadFailedTask(this, info));
                        break;
                    case TIMEOUT:
                        activity.runOnUiThread(new ShopServiceComboTimeoutTask(this));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after the code-specific task, so it runs after the loader has filled
            // typeItems and sees the final count.
            activity.runOnUiThread(new ShopServiceComboEmptyViewTask(this));
        }
    }
