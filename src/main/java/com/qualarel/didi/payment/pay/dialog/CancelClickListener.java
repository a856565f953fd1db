package com.qualarel.didi.payment.pay.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PayAlertDialog d;

    CancelClickListener(PayAlertDialog d) {
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        if (d.listener != null) {
            d.listener.onCancel(v);
        }
        d.dismiss();
    }
}
