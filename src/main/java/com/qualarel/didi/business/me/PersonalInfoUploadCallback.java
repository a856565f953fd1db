/*
 * Turns a network Response for a PersonalInfo request into a Message for personalInfo.handler,
 * tagged with the request type given at construction. A disconnect is reported directly on the UI
 * thread through TimeoutRunnable. Any other response is parsed as JSON, and its status, info and
 * (for type 3) data fields decide the message.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoUploadCallback implements ResponseListener {

    final PersonalInfo personalInfo;
    private final int requestType;

    PersonalInfoUploadCallback(PersonalInfo personalInfo, int requestType)  {
        this.personalInfo = personalInfo;
        this.requestType = requestType;
    }

    @Override
    public void onResult(Response response) {

        switch (response.getCode()) {
            // Returns here, so no parsing runs and no message is posted after the timeout notice
            // is queued.
            case DISCONNECT:
                personalInfo.runOnUiThread(new TimeoutRunnable(this));
                return;
        }

        // arg1 is set to requestType on every path that reaches sendMessage, including parse
        // failures.
        Message msg = personalInfo.handler.obtainMessage();
        try {
            JSONObject jObj = new JSONObject(response.getData());
            if (jObj.getInt("status") == 1) {
                switch (requestType) {
                    case 3:
                        // This is stored before the message is sent, so the handler sees the new
                        // uploadPath when it reads it later.
                        personalInfo.uploadPath = jObj.getString("data");
                        Logger.error("upload", "pic>uploadPath11:"+personalInfo.uploadPath);
                        break;
                }
                msg.what = 1;
            } else {
                msg.what = 0;
                // If info is missing, getString throws, and the catch turns what from 0 into -2.
                personalInfo.lastInfo = jObj.getString("info");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = -2;
        }

        msg.arg1  = requestType;
        personalInfo.handler.sendMessage(msg);
    }
}
