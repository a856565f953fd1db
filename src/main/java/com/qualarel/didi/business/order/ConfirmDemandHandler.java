/*
 * Turns the server's reply to a merchant confirming a demand into a toast and a callback result.
 * onResult parses the body as JSON, reads its info text once, then picks one of five toast
 * runnables by result code and posts it to the Activity's UI thread. On OK it also reports the
 * demand's reply status to MsgCenterManager and passes the "data" string to the callback; every
 * other code gives the callback false and an empty string.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.content.Context;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles confirmDemand responses, and demandId is the did that was sent. The context must be an
 * Activity, because every branch casts it.
 */
class ConfirmDemandHandler implements ResponseListener {
    private final OrderManager.StringCallback callback;
    private final Context context;
    private final String demandId;
    final OrderManager owner;

    ConfirmDemandHandler(OrderManager orderManager, String demandId, Context context, OrderManager.StringCallback callback) {
        owner = orderManager;
        this.demandId = demandId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response) {
        Logger.info("wuu", "receiveInfo.getJsonStr()=" + response.getData());
        // Starts false, and only the OK branch sets it to true.
        Boolean success = false;
        SafeJsonReader jsonReader = null;
        try {
            JSONObject jsonObject = new JSONObject(response.getData());
            jsonReader = new SafeJsonReader(jsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Read before branching, so whichever toast runs shows this same server text.
        String info = jsonReader.getString("info");
        if (response.getCode() == ResultCode.OK) {
            // Marks this demandId with status "1" in the message center before the toast is queued
            // and the callback runs.
            MsgCenterManager.getInstance().replyDemandStatus(demandId,"1");
            success = true;
            String didi_json = jsonReader.getString("data");
            ((Activity)context).runOnUiThread(new ToastConfirmOk(this,context,info));
            // runOnUiThread only queues the toast when called off the UI thread, so this callback
            // can run before the toast appears.
            callback.onResult(success,  didi_json);
        } else if (response.getCode() == ResultCode.TIMEOUT) {
            ((Activity)context).runOnUiThread(new ToastConfirmTimeout(this,context,info));
            // The failure branches pass an empty string rather than null, so callers can use the
            // info argument without a null check.
            callback.onResult(success,"");
        } else if (response.getCode() == ResultCode.NOT_FOUND) {
            ((Activity)context).runOnUiThread(new ToastConfirmNotFound(this,context,info));
            callback.onResult(success, "");
        } else if (response.getCode() == ResultCode.FAILED) {
            ((Activity)context).runOnUiThread(new ToastConfirmFailed(this,context,info));
            callback.onResult(success, "");
        }else{
            ((Activity)context).runOnUiThread(new ToastConfirmError(this,context,info));

            callback.onResult(success, "");
        }

    }
}
