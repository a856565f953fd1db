/*
 * Click handler for the dialog's cancel button: it calls onCancel on the dialog's listener when
 * one is set, then dismisses the dialog even when no listener is set.
 */
package com.qualarel.didi.payment.pay.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PayAlertDialog dialog;

    CancelClickListener(PayAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(v);
        }
        dialog.dismiss();
    }
}
