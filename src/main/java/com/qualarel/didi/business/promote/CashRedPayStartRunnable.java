/*
 * Applies the response to a red-packet send request on the UI thread. On OK it reads data.rid from
 * the JSON body and starts CashRedPay with it under the id extra, using the CashRedSend activity
 * reached through the owning callback. On FAILED it shows the server's info text as a short toast.
 * Any other result code is ignored, and JSON parse errors are only printed.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CashRedPayStartRunnable implements Runnable {
    final CashRedSendCallback owner;

    private final ResponseListener.Response result;

    CashRedPayStartRunnable(CashRedSendCallback owner, ResponseListener.Response result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        AppLog.error("jdoe", "redjson:" + result.getData());
        switch (result.getCode()) {
            case OK:
                try {
                    // A body that is not valid JSON throws here, so no payment screen is opened.
                    JSONObject redObj = new JSONObject(result.getData());
                    SafeJsonReader reader = new SafeJsonReader(redObj);
                    JSONObject data = reader.getJsonObject("data");
                    SafeJsonReader readerData = new SafeJsonReader(data);
                    /**rid*/
                    String rid = readerData.getString("rid");

                    Intent intent = new Intent();
                    intent.setClass(owner.send, CashRedPay.class);
                    intent.putExtra("id", rid);
                    owner.send.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FAILED:
                try {
                    // If this parse fails, no toast is shown at all.
                    JSONObject redObj = new JSONObject(result.getData());
                    SafeJsonReader reader = new SafeJsonReader(redObj);
                    String msg = reader.getString("info");
                    TipsToast.show(owner.send, msg, Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
