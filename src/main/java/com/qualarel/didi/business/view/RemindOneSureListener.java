/*
 * Sure click for RemindOneDialog. It dismisses the dialog, then calls onSure only if a listener
 * was supplied.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class RemindOneSureListener implements View.OnClickListener {

    final RemindOneDialog dialog;

    RemindOneSureListener(RemindOneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onSure();
        }
    }
}
