/*
 * View click handler that dismisses the Dialog it was built with, whichever view was clicked.
 */
package com.qualarel.didi.business.common;

import android.app.Dialog;
import android.view.View;

/**
 *点击取消，直接关闭此dialog窗口
 */
class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
