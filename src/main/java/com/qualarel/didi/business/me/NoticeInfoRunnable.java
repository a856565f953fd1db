/*
 * Shows the "info" text of a parsed JSON reply as a short tip toast on the account management
 * screen; the reply is captured at construction and read only when run.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class NoticeInfoRunnable implements Runnable {
    final PersonalSettingAccountManage activity;
    private final SafeJsonReader json;

    NoticeInfoRunnable(PersonalSettingAccountManage activity, SafeJsonReader json) {
        this.activity = activity;
        this.json = json;
    }
    @Override
    public void run() {
        TipsToast.show(activity, json.getString("info"), Toast.LENGTH_SHORT);
    }
}
