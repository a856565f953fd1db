/*
 * Clears the money field, then restores the amount mode (switchToTotal when mode is 1,
 * resetToSingle otherwise) and recomputes the total and the amount check.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class CashRedSendResetListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendResetListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {
        send.moneyEdit.setText("");
        if (send.mode == 1) {
            send.switchToTotal();
        } else {
            send.resetToSingle();
        }
        send.updateTotal();
        send.validateAmount();
    }
}
