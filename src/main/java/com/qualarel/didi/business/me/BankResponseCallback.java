/*
 * Parses the bank-list response and routes it by response code: data goes to the selector's
 * handler, a reconnect retries the load, and anything else shows the server's info text.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class BankResponseCallback implements ResponseListener
{
  final PersonSelectorBank bank;
  
  BankResponseCallback(PersonSelectorBank bank)
  {
    this.bank = bank;
  }
  
  @Override
  public void onResult(ResponseListener.Response response)
  {
    Logger.debug("PersonSelectorBank", "receiveInfo=" + response.getData());
    try
    {
      SafeJsonReader safeJsonReader = new SafeJsonReader(new JSONObject(response.getData()));
      String info = safeJsonReader.getString("info"); //获取info返回值
      switch (response.getCode())
      {
      case OK:
      {
        Logger.debug("PersonSelectorBank", "获取数据成功");
        Message msg = new Message();
        msg.arg1 = 1;
        // The handler's arg1 == 1 case builds the bank list from this array.
        msg.obj = safeJsonReader.getJsonArray("data");
        this.bank.handler.sendMessage(msg);
        break;
      }
      case RECONNECT:
        // The current dialog is hidden before loadBanks starts a new request.
        this.bank.bankRequest.hideDialog();
        this.bank.loadBanks();
        break;
      default:
        Logger.debug("PersonSelectorBank", "获取数据失败info=" + info);
        // Toasting must happen on the UI thread, hence runOnUiThread.
        this.bank.runOnUiThread(new ShowBankErrorRunnable(this, info));
        break;
      }
    }
    catch (JSONException e)
    {
      // Unparseable data is only logged; no message or toast follows.
      e.printStackTrace();
    }
  }
}
