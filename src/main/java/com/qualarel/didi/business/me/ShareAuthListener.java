/*
 * Reports the outcome of a ShareSDK platform action to the account screen's handler, coded in arg1
 * as 0 success, 1 cancel and 2 error. Cancel and error carry the platform name in obj, and success
 * carries a Bundle instead.
 */
package com.qualarel.didi.business.me;

import android.os.Bundle;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareAuthListener implements PlatformActionListener {
    final PersonalSettingAccountManage activity;

    ShareAuthListener(PersonalSettingAccountManage activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // what stays 0 on all three messages, so arg1 alone tells them apart.
        final Message msg = new Message();
        msg.arg1 = 2;
        msg.obj = platform.getName();
        activity.handler.sendMessage(msg);
        throwable.printStackTrace();
        throwable.toString();
    }
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // openid is the platform's stored user id, while the "type" entry takes the activity's
        // openId field, not this value.
        String openId = platform.getDb().getUserId();
        final Message msg = new Message();
        msg.arg1 = 0;
        Bundle data = new Bundle();
        data.putString("openid", openId);
        data.putString("type", activity.openId);
        msg.setData(data);
        activity.handler.sendMessage(msg);

    }
    @Override
    public void onCancel(Platform platform, int action) {
        final Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = platform.getName();
        activity.handler.sendMessage(msg);

    }
}
