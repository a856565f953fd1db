/*
 * Hides the soft keyboard for the tapped view, then dismisses the shared ExchangeDialog without
 * exchanging anything.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final ExchangeDialog dialog;

    CancelClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideKeyboard(v);
        dialog.dismiss();
    }
}
