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
  
  BankResponseCallback(PersonSelectorBank paramPersonSelectorBank)
  {
    this.bank = paramPersonSelectorBank;
  }
  
  @Override
  public void onResult(ResponseListener.Response paramResponse)
  {
    Logger.debug("PersonSelectorBank", "receiveInfo=" + paramResponse.getData());
    try
    {
      // A body that is not JSON only prints a stack trace, and nothing is shown.
      SafeJsonReader safeJsonReader = new SafeJsonReader(new JSONObject(paramResponse.getData()));
      String str = safeJsonReader.getString("info"); //获取info返回值
      switch (paramResponse.getCode())
      {
      case OK:
      {
        Logger.debug("PersonSelectorBank", "获取数据成功");
        Message localMessage = new Message();
        // arg1 1 is the case the handler turns into the bank list.
        localMessage.arg1 = 1;
        localMessage.obj = safeJsonReader.getJsonArray("data");
        this.bank.handler.sendMessage(localMessage);
        break;
      }
      case RECONNECT:
        this.bank.bankRequest.hideDialog();
        // Each RECONNECT response runs loadBanks again.
        this.bank.loadBanks();
        break;
      default:
        Logger.debug("PersonSelectorBank", "获取数据失败info=" + str);
        // The info text is shown on the UI thread through runOnUiThread.
        this.bank.runOnUiThread(new ShowErrorRunnable2(this, str));
        break;
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
