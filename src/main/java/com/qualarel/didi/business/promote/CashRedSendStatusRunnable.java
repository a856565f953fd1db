/*
 * Handles the response that comes before order submission. On OK it reads the data field as a
 * string, removes array punctuation from it, stores the result as the send screen's cityCode and
 * then calls submitOrder. Any other code, or a body that fails to parse as JSON, leaves cityCode
 * unchanged and submits nothing.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CashRedSendStatusRunnable implements Runnable {
    final CashRedSendResultCallback owner;

    private final ResponseListener.Response result;

    CashRedSendStatusRunnable(CashRedSendResultCallback owner, ResponseListener.Response result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        AppLog.error("jdoe", "redjson:" + result.getData());
        switch (result.getCode()) {
            case OK: {

                try {
                    JSONObject redObj = new JSONObject(result.getData());
                    SafeJsonReader reader = new SafeJsonReader(redObj);
                    String str = reader.getString("data");
                    owner.send.cityCode = str;
                    // Brackets, quotes and backslashes are removed in turn, so a string like
                    // ["101","102"] becomes 101,102 with the commas kept.
                    if (owner.send.cityCode.contains("[")) {
                        owner.send.cityCode = owner.send.cityCode.replace("[", "");
                    }
                    if (owner.send.cityCode.contains("]")) {
                        owner.send.cityCode = owner.send.cityCode.replace("]", "");
                    }
                    if (owner.send.cityCode.contains("\"")) {
                        owner.send.cityCode = owner.send.cityCode.replace("\"", "");
                    }
                    if (owner.send.cityCode.contains("\\")) {
                        owner.send.cityCode = owner.send.cityCode.replace("\\", "");
                    }

                    // Submission waits until cityCode has been updated from this response.
                    owner.send.submitOrder();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            break;
            default:
                break;
        }
    }
}
