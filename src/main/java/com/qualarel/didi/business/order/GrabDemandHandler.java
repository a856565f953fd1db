/*
 * Turns a grab-demand reply into a toast and a callback result. The body is parsed once to read
 * "info", and each branch shows it through a toast posted to the activity's UI thread. The result
 * code then picks the success flag and the string passed to the callback. The callback runs on the
 * thread that delivers the response, right after the toast is posted, so it may run before the
 * toast appears.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.content.Context;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles grabDemand responses. The context must be an Activity, because every branch casts
 * it.
 */
class GrabDemandHandler implements ResponseListener {
    private final Context context;
    private final OrderManager.StringCallback callback;
    final OrderManager owner;

    GrabDemandHandler(OrderManager orderManager, Context context, OrderManager.StringCallback callback) {
        owner = orderManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response) {
        // Boxed flag, set in each branch and passed straight to the callback.
        Boolean success = false;
        SafeJsonReader jsonReader = null;
        try {
            JSONObject jsonObject = new JSONObject(response.getData());
            jsonReader = new SafeJsonReader(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read before the branch so that every toast, success or not, shows the server's message
        // text.
        String info = jsonReader.getString("info");
        // On OK the callback gets the raw "data" string. Otherwise it gets a fixed token:
        // "time_out", "no_found", "failed" or "error".
        if (response.getCode() == ResultCode.OK) {
            success = true;
            String didi_json = jsonReader.getString("data");
            ((Activity)context).runOnUiThread(new ToastOk(this,context,info));
            // Only this branch passes true. The caller gets the "data" value unparsed and must
            // decode it itself.
            callback.onResult(success, didi_json);
        } else if (response.getCode() == ResultCode.TIMEOUT) {
            success = false;
            ((Activity)context).runOnUiThread(new ToastTimeout(this,context,info));
            callback.onResult(success, "time_out");
        } else if (response.getCode() == ResultCode.NOT_FOUND) {
            ((Activity)context).runOnUiThread(new ToastNotFound(this,context,info));
            success = false;
            callback.onResult(success, "no_found");

        } else if (response.getCode() == ResultCode.FAILED) {
            ((Activity)context).runOnUiThread(new ToastFailed(this,context,info));
            success = false;
            callback.onResult(success, "failed");
        }else {
            ((Activity)context).runOnUiThread(new ToastError(this,context,info));
            success = false;
            callback.onResult(success, "error");

        }
    }
}
