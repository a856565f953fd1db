/*
 * When the password dialog is cancelled, this hides the soft keyboard. It passes the dialog's
 * sixth pin box to KeyboardUtil as the view, so pinBoxes must hold at least six entries.
 */
package com.qualarel.didi.business.view;

import android.content.DialogInterface;

import com.qualarel.didi.business.util.KeyboardUtil;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final PasswordDialog dialog;

    DialogCancelListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        KeyboardUtil.hideKeyboard(this.dialog.pinBoxes[5]);
    }
}
