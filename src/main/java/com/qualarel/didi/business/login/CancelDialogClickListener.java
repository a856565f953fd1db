/*
 * Click handler that only cancels the dialog held by the Login.SendCodeDialog it was built with,
 * and sends no request.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final Login.SendCodeDialog holder;

    CancelDialogClickListener(Login.SendCodeDialog dialog) {
        holder = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.cancel();
    }
}
