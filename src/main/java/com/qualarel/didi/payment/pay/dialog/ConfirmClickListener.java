/*
 * Click handler for the dialog's confirm button: it calls onConfirm on the dialog's listener when
 * one is set, then dismisses the dialog even when no listener is set.
 */
package com.qualarel.didi.payment.pay.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PayAlertDialog dialog;

    ConfirmClickListener(PayAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(v);
        }
        dialog.dismiss();
    }
}
