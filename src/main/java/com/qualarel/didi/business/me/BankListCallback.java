/*
 * Parses the bank list response for PersonalBindCard and reports the result to its requestHandler
 * as a message. On status 1 it rebuilds owner.params as a map from bank name to bid and sends what
 * 1. Any other status, and any JSON failure, sends what 0, the code BankTypeHandler shows as a
 * network error.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class BankListCallback implements ResponseListener {
    final PersonalBindCard owner;
    @Override
    public void onResult(ResponseListener.Response response) {
        System.out.println("000000000000");
        // obtainMessage returns a message with what 0, so a JSONException before what is set still
        // reports failure.
        Message msg = owner.requestHandler.obtainMessage();
        try {

            JSONObject json = new JSONObject(response.getData());
            SafeJsonReader safeDataReader = new SafeJsonReader(json);
            JSONArray datas = safeDataReader.getJsonArray("data");
            // The data array is read before status is checked. A missing or non-integer status
            // throws and leaves what at 0.
            int status = json.getInt("status");
            if (status == 1) {
                msg.what = 1;
                // A fresh map replaces the old list on each success. A repeated name keeps only
                // the last bid put for it.
                owner.params = new HashMap<String, String>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject item = datas.getJSONObject(i);
                    SafeJsonReader safeJsonReader = new SafeJsonReader(item);
                    String name = safeJsonReader.getString("name");
                    String bid = safeJsonReader.getString("bid");
                    owner.params.put(name, bid);
                }
            } else {
                msg.what = 0;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.requestHandler.sendMessage(msg);

    }

    BankListCallback(PersonalBindCard personalBindCard) {
        owner = personalBindCard;
    }

}
