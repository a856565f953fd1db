/*
 * Handles the password dialog's UI messages. what 0 toasts the "message" string from the message's
 * data bundle. what 1 closes the dialog and opens BankSelectDialog with type 0, so the card list
 * loads, with the dialog's amount and the joined pin digits as the password. Other what values do
 * nothing.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

class DialogDataHandler extends Handler {

    final PasswordDialog dialog;

    DialogDataHandler(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                TipsToast.show(dialog.context, msg.getData().getString("message"), Toast.LENGTH_SHORT);
                break;
            case 1:
                dialog.dismiss();
                new BankSelectDialog(dialog.context, 0,
                        dialog.amount,
                        dialog.joinPinDigits(dialog.pinBoxes));
                break;

        }

    }
}
