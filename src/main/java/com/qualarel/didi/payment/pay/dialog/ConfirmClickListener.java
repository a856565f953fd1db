package com.qualarel.didi.payment.pay.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PayAlertDialog d;

    ConfirmClickListener(PayAlertDialog d) {
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        if (d.listener != null) {
            d.listener.onConfirm(v);
        }
        d.dismiss();
    }
}
