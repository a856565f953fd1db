package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.view.RemindOneDialog;

/**
 * When the success dialog's button is pressed, calls finish on the agent, reached through the
 * success task and then its result listener.
 */
class SubmitConfirmCallback implements RemindOneDialog.RemindOneListener {
    final SubmitSuccessTask owner;
    SubmitConfirmCallback(SubmitSuccessTask owner) {
        this.owner = owner;
    }
    @Override
    public void onSure() {
        owner.owner.agent.finish();
    }
}
