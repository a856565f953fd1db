/*
 * Parses the reply to the bank-card query for DialogForTiXianMima and reports the result to the
 * dialog's handler as a message with what 0. On an OK code, the "data" JSON array travels in obj
 * with arg1 1, and WithdrawPasswordHandler turns it into the card list. On FAILED, the server's
 * "info" text is shown as a tip and arg1 0 is sent. A reply that is not valid JSON is only
 * printed, and no message is posted.
 */
package com.qualarel.didi.business.view;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class BankCardQueryCallback implements ResponseListener {
    final DialogForTiXianMima dialog;

    BankCardQueryCallback(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Logger.debug("DialogForTiXianMima", (new StringBuilder("receiveInfo=")).append(response.getData()).toString());
        try {
            JSONObject json = new JSONObject(response.getData());
            SafeJsonReader safe = new SafeJsonReader(json);
            // info is read before the switch so that the FAILED branch can show the server's text.
            String info = safe.getString("info");
            // Codes other than OK and FAILED leave the switch without posting anything, so the
            // handler never hears about them.
            switch (response.getCode()) {
                case OK:
                    Logger.debug("DialogForTiXianMima", "成功获取绑定银行卡数据");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = 1;
                    message.obj = safe.getJsonArray("data");
                    this.dialog.handler.sendMessage(message);
                    return;
                case FAILED:
                    Logger.debug("DialogForTiXianMima", "获取数据失败info=" + info);
                    this.dialog.showTip(info);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = 0;
                    this.dialog.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
