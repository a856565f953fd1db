/*
 * Closes the red-packet screen after a finished request, handing its cashRedId back to the caller
 * with RESULT_OK when the response code is OK; other codes do nothing.
 */
package com.qualarel.didi.business.promote;

import android.app.Activity;
import android.content.Intent;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class VoucherPayFinishTask implements Runnable {
    final CashRedCallback owner;
    private final ResponseListener.Response result;

    VoucherPayFinishTask(CashRedCallback owner, ResponseListener.Response result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // The info value is read and then dropped, but parsing still needs a JSON object body.
            // A non-JSON body throws and skips the OK branch, so the screen stays open.
            new SafeJsonReader(new JSONObject(result.getData())).getString("info");
            switch (result.getCode()) {
                case OK:
                    Intent intent = new Intent();
                    intent.putExtra("id", owner.info.cashRedId);
                    owner.info.setResult(Activity.RESULT_OK, intent);
                    owner.info.finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
