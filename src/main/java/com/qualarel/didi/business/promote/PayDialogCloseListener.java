/*
 * Hides the soft keyboard, using the first password box, before dismissing the dialog, so the
 * keyboard does not stay open after the dialog closes.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * Closes the pay password dialog without calling back.
 */
class PayDialogCloseListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    PayDialogCloseListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideSoftKeyboard(dialog.passwordBoxes[0]);
        dialog.dismiss();
    }
}
