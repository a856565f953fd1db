/*
 * Runnable that PayResponseListener posts to the UI thread when a failed payment reply has status
 * "2". It builds a RemindDialog from that reply and shows it.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.RemindDialog;

class LoginRedirectRunnable implements Runnable {

    final PayResponseListener parent;

    private final SafeJsonReader errorInfo;

    LoginRedirectRunnable(PayResponseListener parent, SafeJsonReader errorInfo) {
        this.parent = parent;
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        // The message is the reply's "info" field, with cancel and forgot-password labels.
        // SecurityRedirectCallback sets what the buttons do, and its confirm opens
        // PersonSetSecurity.
        RemindDialog dialog = new RemindDialog(parent.activity, errorInfo.getString("info"), "取消", "忘记密码", new SecurityRedirectCallback(this));
        dialog.show();
    }
}
