/*
 * Closes the error screen on click; the dialog reference is used for nothing else.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class PwdErrorFinishListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorFinishListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
