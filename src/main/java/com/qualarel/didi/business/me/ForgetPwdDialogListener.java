/*
 * Handles the forgot password dialog on PersonVerificationPwd, reached through
 * ShowForgetPwdDialogRunnable and PwdVerifyCallback. Confirming opens PersonSetSecurity in
 * FROM_QUESTION mode and closes the verification screen. Cancelling clears all code boxes.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

import com.qualarel.didi.business.view.RemindDialog;

class ForgetPwdDialogListener implements RemindDialog.RemindListener {
    final ShowForgetPwdDialogRunnable owner;
    @Override
    public void onSure() {
        Intent intent = new Intent(owner.owner.owner, PersonSetSecurity.class);
        intent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
        owner.owner.owner.startActivity(intent);
        owner.owner.owner.finish();
    }
    @Override
    public void onCancel() {
        owner.owner.owner.clearInputs(owner.owner.owner.codeEdits);
    }

    ForgetPwdDialogListener(ShowForgetPwdDialogRunnable showForgetPwdDialogRunnable) {
        owner = showForgetPwdDialogRunnable;
    }

}
