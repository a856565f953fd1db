/*
 * Handles the company-list response for the BussinessSelectType screen, after parsing the body as
 * JSON. OK sends the "data" array to the screen's handler with arg1 1. TIMEOUT and DISCONNECT post
 * toast tasks to the UI thread, FAILED only logs, and RECONNECT hides the request dialog and loads
 * the list again. After any code, ShowViewsTask makes the confirm button and type text visible; a
 * body that is not valid JSON skips all of this.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class SelectTypeCallback implements ResponseListener {
    final BussinessSelectType selectType;

    SelectTypeCallback(BussinessSelectType type) {
        this.selectType = type;
    }

    @Override
    public void onResult(Response response) {
        AppLog.debug("BussinessSelectType", "receiveInfo=" + response.getData());
        try {
            SafeJsonReader safeJsonReader = new SafeJsonReader(new JSONObject(response.getData()));
            String info = safeJsonReader.getString("info");
            switch (response.getCode()) {
                case OK:
                    // A fresh Message is built here; sendMessage sets the screen's handler as its
                    // target.
                    Message message = new Message();
                    message.arg1 = 1;
                    message.obj = safeJsonReader.getJsonArray("data");
                    this.selectType.handler.sendMessage(message);
                    break;
                case TIMEOUT:
                    this.selectType.runOnUiThread(new NetworkTimeoutToastTask(this));
                    break;
                case FAILED:
                    AppLog.debug("BussinessSelectType", "请求失败info=" + info);
                    break;
                case DISCONNECT:
                    this.selectType.runOnUiThread(new DisconnectToastTask(this));
                    break;
                case RECONNECT:
                    this.selectType.companyRequest.hideDialog();
                    this.selectType.loadCompanyList();
                    break;
                default:
                    break;
            }
            this.selectType.runOnUiThread(new ShowViewsTask(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
