/*
 * Click handler for WaitTipDialog: dismisses it, animated if set, then passes the clicked view to
 * the cancel callback when one is set.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

class DialogClickListener implements View.OnClickListener{
    final WaitTipDialog dialog;

    DialogClickListener(WaitTipDialog waitTipDialog) {
        this.dialog = waitTipDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCallback(v);
        }
    }
}
