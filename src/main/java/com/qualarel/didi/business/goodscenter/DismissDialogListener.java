package com.qualarel.didi.business.goodscenter;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog passed at construction when clicked, leaving the agent's state untouched,
 * unlike the handler that also sets the editable flag.
 */
class DismissDialogListener implements View.OnClickListener {
    final GoodsAgent agent;
    private final Dialog dialog;
    DismissDialogListener(GoodsAgent agent, final Dialog dialog) {
        this.agent = agent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
