/*
 * Parses the withdraw record response for PersonalCashRecord and appends one WithdrawRecord per
 * data item to owner.records. It then tells owner.handler the outcome. what is 1 on status 1, 0 on
 * any other status, and -2 when the JSON cannot be read.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class CashRecordCallback implements ResponseListener {
    final PersonalCashRecord owner;
    @Override
    public void onResult(ResponseListener.Response response) {
        Message msg = owner.handler.obtainMessage();
        try {
            JSONObject json = new JSONObject(response.getData());
            int status = json.getInt("status");
            if (status == 1) {
                // On status 1, a missing data array throws and gives what -2.
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SafeJsonReader reader= new SafeJsonReader(item);
                    String time = reader.getString("addtime");
                    String money = reader.getString("amount");
                    String account = reader.getString("bankaccount");
                    String statusText = reader.getString("status");
                    String bankname = reader.getString("bankname");

                    // WithdrawRecord is an inner class, so each record is created through the
                    // owner instance.
                    PersonalCashRecord.WithdrawRecord record = owner.new WithdrawRecord(time, money, account, statusText,
                    bankname);
                    // Records are appended without clearing the list. If a later item fails to
                    // parse, the earlier ones stay added even though what becomes -2.
                    owner.records.add(record);
                }
                msg.what = 1;
            } else {
                msg.what = 0;
                // On failure the server's info is kept in lastInfo for the handler to show.
                owner.lastInfo = json.getString("info");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = -2;
        }
        owner.handler.sendMessage(msg);
    }

    CashRecordCallback(PersonalCashRecord personalCashRecord) {
        owner = personalCashRecord;
    }

}
