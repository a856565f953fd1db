/*
 * Handles a voucher request response for the screen held in owner.info. The body must parse as
 * JSON to yield its info text. OK shows that text as a success notice, returns sourceId with
 * RESULT_OK and finishes. FAILED and TIMEOUT show it as a failure, and other codes do nothing.
 */
package com.qualarel.didi.business.promote;

import android.app.Activity;
import android.content.Intent;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class VoucherPayResultTask implements Runnable {
    final InfoCallback owner;
    private final ResponseListener.Response response;

    VoucherPayResultTask(InfoCallback owner, ResponseListener.Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A body that is not a JSON object lands in the catch, so no notice appears and the
            // screen stays open.
            SafeJsonReader jsonObject = new SafeJsonReader(new JSONObject(response.getData()));
            String info = jsonObject.getString("info");

            switch (this.response.getCode()) {
                case OK:
                    owner.info.showNotice(info, LoadingToast.LoadState.LOAD_SUCCESS);
                    Intent data = new Intent();
                    data.putExtra("id", owner.info.sourceId);
                    owner.info.setResult(Activity.RESULT_OK, data);
                    owner.info.finish();
                    break;
                case FAILED:
                    owner.info.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    owner.info.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
