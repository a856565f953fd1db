/*
 * Runnable that PayResponseListener posts for a failed reply with status "3". It shows the reply's
 * "info" in a RemindDialog handled by ReenterPasswordCallback.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.RemindDialog;

class ReenterPasswordRunnable implements Runnable {

    final PayResponseListener parent;

    private final SafeJsonReader errorInfo;

    ReenterPasswordRunnable(PayResponseListener parent, SafeJsonReader errorInfo) {
        this.parent = parent;
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        // The labels are re-enter and forgot-password, and the callback either reopens the
        // password dialog or opens the security screen.
        RemindDialog dialog = new RemindDialog(parent.activity, errorInfo.getString("info"), "重新输入", "忘记密码", new ReenterPasswordCallback(this));
        dialog.show();
    }
}
