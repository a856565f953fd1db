/*
 * Handles the server reply to a request for the user's bound cards. OK forwards the data array to
 * the activity's handler, RECONNECT releases the network task and asks again, and any other code
 * toasts the server's info text on the UI thread. The body is parsed as JSON first, so an
 * unparseable reply only prints a stack trace and nothing else happens.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class PersonBankListResponseListener
  implements
   ResponseListener {


  PersonBankListResponseListener(final PersonBankList list) {
    this.list = list;
  }

  final PersonBankList list;

  @Override
  public void onResult(final ResponseListener.Response response) {
    AppLog.debug("PersonBankList",
            "receiveInfo=" + response.getData());
    try {
      SafeJsonReader json = new SafeJsonReader(new JSONObject(response.getData()));
      final String info = json.getString("info");
      switch (response.getCode()) {
        case OK:
          AppLog.debug("PersonBankList",
                  "成功获取绑定银行卡数据");
          // arg1 = 1 is the only value PersonBankListHandler acts on, and obj must be a JSONArray
          // because the handler casts it.
          Message msg = new Message();
          msg.arg1 = 1;
          msg.obj = json.getJsonArray("data");
          // Views are not touched here; the handler rebuilds the list when it processes the
          // message.
          list.handler.sendMessage(msg);
          break;
        // Releases the network task before loadBanks sends the request again.
        case RECONNECT:
          list.networkTask.release();
          list.loadBanks();
          break;
        default:
          list.runOnUiThread(new PersonBankListNoticeTask(this, info));
          break;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }


  }
}
