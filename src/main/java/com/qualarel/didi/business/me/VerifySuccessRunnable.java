/*
 * Routes the user after a successful password check according to the verification screen's
 * fromType, then clears the code boxes.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

class VerifySuccessRunnable implements Runnable {
    final PwdVerifyCallback owner;
    private final String oldPwd;

    @Override
    public void run() {
        // 来自 验证支付密码
        if (owner.owner.fromType == PersonVerificationPwd.FROM_VERIFY) {
            // The verified password is passed on as oldPwd, together with verify mode.
            Intent intent = new Intent(owner.owner, PersonSetPayPassword.class);
            intent.putExtra("oldPwd", oldPwd);
            intent.putExtra("from", PersonSetPayPassword.MODE_VERIFY);
            owner.owner.startActivity(intent);
        }
        // 来自 设置支付密码
        if (owner.owner.fromType == PersonVerificationPwd.FROM_SET) {
            // 跳转到绑定银行卡界面
            Intent intent = new Intent(owner.owner, PersonBindCard.class);
            // Setting a new password and changing a card both open PersonBindCard with isBind
            // true. Only the from extra differs: nofromlist versus fromlist.
            intent.putExtra("isBind", true);
            intent.putExtra("from", "nofromlist");
            owner.owner.startActivity(intent);
        }
        // 来自 更换银行卡
        if (owner.owner.fromType == PersonVerificationPwd.FROM_CHANGE) {
            // 跳转到绑定银行卡界面
            Intent intent = new Intent(owner.owner, PersonBindCard.class);
            intent.putExtra("isBind", true);
            intent.putExtra("from", "fromlist");
            owner.owner.startActivity(intent);
        }
        // 来自 直接重置银行卡
        if (owner.owner.fromType == PersonVerificationPwd.FROM_RESET) {
            // Only the reset path closes this screen, after flagging PersonBankDetail to reload on
            // resume. The other paths leave it open beneath the new screen.
            PersonBankDetail.reloadOnResume = true;
            owner.owner.finish();
        }
        // 清空输入框内容
        owner.owner.clearInputs(owner.owner.codeEdits);
    }

    VerifySuccessRunnable(PwdVerifyCallback pwdVerifyCallback, String oldPwd) {
        owner = pwdVerifyCallback;
        this.oldPwd = oldPwd;
    }
}
