/*
 * Response listener for the re-login started from the conflict dialog: it reads the info field
 * from the JSON reply, then on OK hands the data object to the activity's handler as message what
 * 1, and on timeout or any other code logs the user out and shows a failure toast.
 */
package com.qualarel.didi.business.chat;

import android.os.Message;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

class ConflictLoginListener
  implements ResponseListener
{
  final ConflictDialogListener listener;

  ConflictLoginListener(ConflictDialogListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onResult(ResponseListener.Response response)
  {
      try {
          SafeJsonReader jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
         // info is read before the switch so both failure branches can pass it to loginOut.
         String info = jsonReader.getString("info");
          Logger.debug("ConflictDialogActivity", "登录数据=" + response.getCode());
          switch (response.getCode()) {
          case OK:
              Message loginMessage = this.listener.activity.handler.obtainMessage();
              loginMessage.what = 1;
              loginMessage.obj = jsonReader.getJsonObject("data");
              this.listener.activity.handler.sendMessage(loginMessage);
              break;
          case TIMEOUT:
             // Timeout calls loginOut with false and shows the time_out string rather than the
             // server's info.
             AppManager.loginOut(this.listener.activity, false, info);
              this.listener.activity.notifyOnUiThread(this.listener.activity.getString(R.string.time_out), LoadingToast.LoadState.LOAD_FAILURE);
              break;
          default:
              // Any other code calls loginOut with true and shows the server's info text.
              AppManager.loginOut(this.listener.activity, true, info);
              Logger.debug("ConflictDialogActivity", "info=" + info);
              this.listener.activity.notifyOnUiThread(info, LoadingToast.LoadState.LOAD_FAILURE);
              break;
          }
         
      } catch (Exception e) {
         // A reply that is not valid JSON ends here: it is only logged and the user gets no toast.
         e.printStackTrace();
          Logger.debug("ConflictDialogActivity", "e=" + e.toString());
      }
  }
}
