/*
 * Handles the reply to the withdrawal request. An OK code posts what 1, arg1 1 to the dialog's
 * handler, which finishes the dialog and marks PersonMyChange for refresh, and also shows a
 * submitted tip. Any other code passes the parsed reply and its "info" text to
 * WithdrawErrorRunnable on the UI thread. A reply that is not valid JSON is only printed.
 */
package com.qualarel.didi.business.view;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawCallback implements ResponseListener {
    final DialogForTiXianMima dialog;

    WithdrawCallback(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Logger.debug("DialogForTiXianMima", (new StringBuilder("receiveInfo=")).append(response.getData()).toString());
        try {
            JSONObject json = new JSONObject(response.getData());
            SafeJsonReader safe = new SafeJsonReader(json);
            String info = safe.getString("info");
            switch (response.getCode()) {
                case OK:
                    Logger.debug("DialogForTiXianMima", "零钱提现成功");
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 1;
                    // sendMessage only queues the message, so the handler's finish runs later, not
                    // inside this call.
                    this.dialog.handler.sendMessage(message);
                    this.dialog.showTip("已提交申请");
                    break;
                default:
                    Logger.debug("DialogForTiXianMima", "提现失败info=" + info);
                    // The whole reader is passed on, not just info, so that the runnable can
                    // branch on the reply's "status" field.
                    this.dialog.runOnUiThread(new WithdrawErrorRunnable(this, safe, info));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
