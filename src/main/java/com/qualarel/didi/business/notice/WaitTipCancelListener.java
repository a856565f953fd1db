/*
 * Cancel-button handler for WaitTipDialog. It dismisses the dialog first, then passes the clicked
 * view to confirmListener when one is set.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

class WaitTipCancelListener implements View.OnClickListener{
    final WaitTipDialog dialog;

    WaitTipCancelListener(WaitTipDialog waitTipDialog){
        dialog = waitTipDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.confirmListener != null){
            dialog.confirmListener.onCallback(v);
        }
    }
}
