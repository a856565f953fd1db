/*
 * Handler on ConflictDialogActivity that completes a successful re-login. For message what 1,
 * whose object is the response data posted by ConflictLoginListener, it saves the login token,
 * parses business info, logs the app in with the merchant mid, saves the avatar URL, broadcasts
 * business.im.xmppresolve, reconnects XMPP, then closes the activity with a success toast. Other
 * message codes are ignored.
 */
package com.qualarel.didi.business.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import org.json.JSONObject;

class ConflictHandler extends Handler {
    final ConflictDialogActivity activity;

    ConflictHandler(ConflictDialogActivity activity) {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;
        case 1:
            Logger.debug("ConflictDialogActivity", "获得登录成功消息");
            JSONObject data = (JSONObject)message.obj;
            SafeJsonReader parser = new SafeJsonReader(data);
            try {
              BusinessApplication.getInstance().saveLoginToken(parser.getString("logintoken"));
              Logger.debug("ConflictDialogActivity", "logintoken saved");
              BusinessInfo.parse(parser);
              Logger.debug("ConflictDialogActivity", "保存的登录信息LoginInfo=" + BusinessApplication.getInstance().getUserInfo());
              // mid and photo are read only after BusinessInfo.parse has run on the same data.
              String mid =   BusinessApplication.getInstance().getUserInfo().getMid();
              Logger.debug("ConflictDialogActivity", "mid=" + mid);
              AppManager.login(this.activity, mid);

              String photo = BusinessApplication.getInstance().getUserInfo().getPhoto();
              BusinessApplication.getInstance().saveAvatarUrl(photo);
              BusinessApplication.getInstance().sendBroadcast(new Intent("business.im.xmppresolve"));
              ConnectionManager.getInstance().connect();
              this.activity.finish();            
              this.activity.notifyOnUiThread("登录成功", LoadingToast.LoadState.LOAD_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("ConflictDialogActivity", "e=" + e.toString());
            }
          }
    }
}
