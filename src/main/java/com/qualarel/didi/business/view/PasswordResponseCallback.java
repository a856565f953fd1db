/*
 * Parses a server reply for the password dialog and sends the outcome to dialog.uiHandler as a
 * Message. A status of 1 sets what to 1. Any other status sets what to 0 and copies "info" into
 * tipText. A reply that fails to parse sends what -2. arg1 always carries the request type, so the
 * handler can tell which request answered.
 */
package com.qualarel.didi.business.view;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordResponseCallback implements ResponseListener {

    final PasswordDialog dialog;
    private final int requestType;

    PasswordResponseCallback(PasswordDialog dialog, int requestType) {
        this.dialog = dialog;
        this.requestType = requestType;
    }

    @Override
    public void onResult(ResponseListener.Response receiveInfo) {
        Logger.debug("zyxxxx", "789789");
        // obtainMessage binds the message to uiHandler, so the sendMessage below delivers it on
        // that handler's looper thread.
        Message message = dialog.uiHandler.obtainMessage();
        Logger.debug("zyxxxx", "456465");
        Logger.debug("zyxxxx:", "receiveInfo1:" + receiveInfo.toString());

        try {
            JSONObject resultData = new JSONObject(receiveInfo.getData());
            Logger.debug("zyxxxx:", "receiveInfo:" + resultData.getInt("status"));
            // pendingState is written before what is chosen. If status is 2 but "info" is missing,
            // getString then throws and the message leaves with what -2, while pendingState is
            // already 2.
            dialog.pendingState = resultData.getInt("status");
            if (dialog.pendingState == 1) {
                message.what = 1;
            } else {
                message.what = 0;
                dialog.tipText = resultData.getString("info");
            }
        } catch (JSONException e) {
            Logger.debug("zyxxxx", e.toString());
            e.printStackTrace();
            message.what = -2;
        }

        message.arg1 = requestType;
        dialog.uiHandler.sendMessage(message);
    }
}
