/*
 * Shows the server's "info" message for a failed verify reply on the UI thread and leaves the
 * capture activity open.
 */
package com.qualarel.didi.business.zxing;

import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ScanErrorToastRunnable implements Runnable {

    ScanErrorToastRunnable(ScanResultCallback scanResultCallback, ResponseListener.Response response) {
        owner = scanResultCallback;
        result = response;
    }

    @Override
    public void run() {
        try {
            // If the reply body is not valid JSON, the exception is printed and no toast appears.
            SafeJsonReader reply = new SafeJsonReader(new JSONObject(result.getData()));
            Toast.makeText(owner.captureActivity, reply.getString("info"), Toast.LENGTH_SHORT).show();
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    final ScanResultCallback owner;
    private final ResponseListener.Response result;
}
