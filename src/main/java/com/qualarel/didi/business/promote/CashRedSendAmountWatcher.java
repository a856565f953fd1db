/*
 * Normalizes the red-packet count field after each edit, then refreshes the send screen's total,
 * amount check and submit button.
 */
package com.qualarel.didi.business.promote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 红包个数实时更改
 */

class CashRedSendAmountWatcher implements TextWatcher {
    final CashRedSend send;

    CashRedSendAmountWatcher(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // canSubmit doubles as a reentrancy guard: the setText call below fires this watcher
        // again, and the cleared flag stops that nested call from rewriting the text.
        if (send.canSubmit) {
            send.canSubmit = false;
            String numStr = send.numEdit.getText().toString();
            // Strips one leading zero, so 05 becomes 5, while a lone 0 is kept.
            if (!"0".equals(numStr) && numStr.startsWith("0")) {
                numStr = numStr.substring(1, numStr.length());
                send.numEdit.setText(numStr);
                send.numEdit.setSelection(numStr.length());
            }
            send.limitLength(send.numEdit, numStr, 12);

            send.canSubmit = true;
        }
        send.updateTotal();
        send.validateAmount();
        send.updateSubmitButton();
    }
}
