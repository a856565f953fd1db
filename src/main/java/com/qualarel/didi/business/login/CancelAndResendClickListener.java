/*
 * Click handler that closes the send-code dialog, then asks its Login owner to request a code
 * again with request type 1 and the stored phone number.
 */
package com.qualarel.didi.business.login;

import android.view.View;

/**关闭对话框并请求验证码*/
class CancelAndResendClickListener implements View.OnClickListener {
    final Login.SendCodeDialog holder;
    CancelAndResendClickListener(Login.SendCodeDialog dialog) {holder = dialog;}
    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the request starts, so the request's own prompts are not
        // shown over it.
        holder.dialog.cancel();
        holder.owner.requestApi(1, holder.owner.phoneNumber, "");
    }
}
