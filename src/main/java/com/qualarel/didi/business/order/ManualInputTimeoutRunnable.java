/*
 * Shows a fixed message for any manual-input response code other than OK or FAILED. The toast
 * appears only when the response body parses as JSON; a body that does not parse only prints a
 * stack trace.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ManualInputTimeoutRunnable implements Runnable {
    final ManualInputResponseCallback callback;
    private final com.qualarel.didi.business.common.net.ResponseListener.Response response;

    ManualInputTimeoutRunnable(ManualInputResponseCallback callback, com.qualarel.didi.business.common.net.ResponseListener.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            SafeJsonReader object = new SafeJsonReader(new JSONObject(response.getData()));
            Toast.makeText(callback.activity, "网络超时", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
