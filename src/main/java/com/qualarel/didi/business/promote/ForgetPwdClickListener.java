package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 忘记密码
 */
class ForgetPwdClickListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    ForgetPwdClickListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the dialog stays open. With one, onForgetPassword is called first and then
        // the dialog closes.
        if(dialog.callback != null){
            dialog.callback.onForgetPassword(); //忘记密码
            dialog.dismiss();
        }
    }
}
