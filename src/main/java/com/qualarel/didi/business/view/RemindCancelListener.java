/*
 * Cancel click for RemindDialog. It closes the dialog first, then calls onCancel only when a
 * listener was given.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class RemindCancelListener implements View.OnClickListener {

    final RemindDialog dialog;

    RemindCancelListener(RemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
