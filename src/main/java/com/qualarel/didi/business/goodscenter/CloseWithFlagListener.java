package com.qualarel.didi.business.goodscenter;

import android.app.Dialog;
import android.view.View;

/**
 * On click, sets the agent's editable flag to true and then dismisses the dialog it was built
 * with.
 */
class CloseWithFlagListener implements View.OnClickListener {
    final GoodsAgent agent;
    private final Dialog dialog;
    CloseWithFlagListener(GoodsAgent agent, Dialog dialog) {
        this.agent = agent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        agent.editable = true;
        dialog.dismiss();
    }
}
