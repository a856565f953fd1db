/*
 * Sure button listener that verifies the joined code box input, the same call PwdInputWatcher
 * makes when the last box fills.
 */
package com.qualarel.didi.business.me;

import android.view.View;

/**
 * 点击确定按钮，提交支付密码
 */
class VerifyClickListener implements View.OnClickListener {
    final PersonVerificationPwd owner;
    @Override
    public void onClick(View v) {
        // 验证支付密码
        owner.verifyPassword(owner.joinInput(owner.codeEdits));
    }

    VerifyClickListener(PersonVerificationPwd personVerificationPwd) {
        owner = personVerificationPwd;
    }

}
