/*
 * Handles the server reply to a bank-card deletion started from PersonBankDetail. It parses the
 * reply body as JSON, reads its info text, and hands that text to a success or a failure task.
 * Both branches post through runOnUiThread on the detail activity, so the toast and finish happen
 * on the UI thread whatever thread calls onResult.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class PersonBankDetailResponseListener
  implements
   ResponseListener {
  PersonBankDetailResponseListener(final PersonBankDetail detail) {
    this.detail = detail;
  }

  final PersonBankDetail detail;

  @Override
  public void onResult(final ResponseListener.Response response) {
    AppLog.debug("PersonBankDetail",
            "receiveInfo=" + response.getData());
    try {
      // A body that is not valid JSON throws JSONException here, so neither task runs and the user
      // sees no message, only a stack trace.
      SafeJsonReader json = new SafeJsonReader(new JSONObject(response.getData()));
      final String info = json.getString("info");
      switch (response.getCode()) {
        case OK:
          AppLog.debug("PersonBankDetail",
                  "删除绑定银行卡成功");
          detail.runOnUiThread(
                  new PersonBankDetailDeleteSuccessTask(this, info));
          break;
        // Any code other than OK counts as a failed deletion, not just explicit error codes.
        default:
          AppLog.debug("PersonBankDetail",
                  "删除失败info=" + info);
          detail.runOnUiThread(new PersonBankDetailDeleteFailTask(this, info));
          break;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }


  }
}
