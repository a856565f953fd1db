/*
 * Shows a RemindDialog on the verification screen with the server message, cancel and forgot
 * password labels, and a ForgetPwdDialogListener for the choice.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.view.RemindDialog;

class ShowForgetPwdDialogRunnable implements Runnable {
    final PwdVerifyCallback owner;
    private final String content;
    /**
     * 弹出对话框取消/前往安全设置
     */
    @Override
    public void run() {
        new RemindDialog(owner.owner, content, "取消", "忘记密码", new ForgetPwdDialogListener(this)).show();
    }

    ShowForgetPwdDialogRunnable(PwdVerifyCallback pwdVerifyCallback, String content) {
        owner = pwdVerifyCallback;
        this.content = content;
    }
}
