/*
 * Shows a withdrawal failure on the UI thread, branching on the reply's "status" string. Status 2
 * opens a reminder wired to SecuritySetListener, and status 3 one wired to PasswordForgotListener,
 * each with the server message. Any other status shows the message as a tip. Every branch then
 * finishes the password dialog.
 */
package com.qualarel.didi.business.view;

import com.qualarel.didi.business.me.PersonalWithdraw;
import com.qualarel.didi.business.util.SafeJsonReader;

class WithdrawErrorRunnable implements Runnable {
    final WithdrawCallback owner;

    private final SafeJsonReader cardInfo;
    private final String message;

    WithdrawErrorRunnable(WithdrawCallback owner, SafeJsonReader cardInfo, String message) {

        this.owner = owner;
        this.cardInfo = cardInfo;
        this.message = message;
    }


    @Override
    public void run() {

        if ("2".equals(cardInfo.getString("status"))) {
            (new RemindDialog(PersonalWithdraw.activeInstance, message, "取消", "忘记密码", new SecuritySetListener(this))).show();
            this.owner.dialog.finish();
        } else if ("3".equals(cardInfo.getString("status"))) {
            (new RemindDialog(PersonalWithdraw.activeInstance, message, "忘记密码", "重新输入", new PasswordForgotListener(this))).show();
            this.owner.dialog.finish();
        } else {
            this.owner.dialog.showTip(message);
            this.owner.dialog.finish();
        }
    }
}
