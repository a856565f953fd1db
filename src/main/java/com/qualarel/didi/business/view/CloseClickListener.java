/*
 * Hides the soft keyboard for the tapped close icon, then dismisses the shared ExchangeDialog
 * without exchanging anything.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final ExchangeDialog dialog;

    CloseClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideKeyboard(v);
        dialog.dismiss();
    }
}
