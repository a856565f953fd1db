/*
 * Runs on the UI thread for a FAILED manual-input response and shows the "info" text from the
 * response body as a short toast. The body is parsed as JSON here, so a body that does not parse
 * prints a stack trace and shows no toast.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ManualInputFailRunnable implements Runnable {
    final ManualInputResponseCallback callback;
    private final com.qualarel.didi.business.common.net.ResponseListener.Response response;

    ManualInputFailRunnable(ManualInputResponseCallback callback, com.qualarel.didi.business.common.net.ResponseListener.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            SafeJsonReader object = new SafeJsonReader(new JSONObject(response.getData()));
            Toast.makeText(callback.activity, object.getString("info"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
