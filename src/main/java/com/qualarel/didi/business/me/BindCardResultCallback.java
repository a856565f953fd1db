/*
 * Converts a bind card step response into a message for PersonalBindCard's uiHandler, tagged with
 * the step given at construction.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;

class BindCardResultCallback implements ResponseListener {
    final PersonalBindCard owner;
    private final int step;
    @Override
    public void onResult(ResponseListener.Response response) {
        // status 1 becomes what 1, and any other status becomes what 0 with the server's info
        // saved in lastInfo.
        Message msg = owner.uiHandler.obtainMessage();
        try {

            JSONObject json = new JSONObject(response.getData());
            int status = json.getInt("status");
            if (status == 1) {
                msg.what = 1;
            } else {
                msg.what = 0;
                // lastInfo is written before the message is sent, so the handler can read it when
                // it processes what 0. A missing info key throws and turns the result into what
                // -2.
                owner.lastInfo = json.getString("info");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = -2;
        }
        // arg1 carries the step for every outcome, including -2.
        msg.arg1 = step;
        owner.uiHandler.sendMessage(msg);
    }

    BindCardResultCallback(PersonalBindCard personalBindCard, int step) {
        owner = personalBindCard;
        this.step = step;
    }

}
