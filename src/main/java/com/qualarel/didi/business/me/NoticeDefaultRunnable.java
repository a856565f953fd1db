/*
 * When run, shows the network-timeout text from NetworkMessages as a short tip toast over the
 * account management screen.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class NoticeDefaultRunnable implements Runnable {
    final PersonalSettingAccountManage activity;
    NoticeDefaultRunnable(PersonalSettingAccountManage activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        TipsToast.show(activity, NetworkMessages.networkTimeoutText(),Toast.LENGTH_SHORT);
    }
}
