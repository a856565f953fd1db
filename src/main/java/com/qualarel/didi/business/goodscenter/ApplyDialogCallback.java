/*
 * Closes the agent screen, reached through the owning ApplyResultTask, when the user confirms the
 * one-button reminder dialog.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.view.RemindOneDialog;

class ApplyDialogCallback implements RemindOneDialog.RemindOneListener {
    final ApplyResultTask owner;
    ApplyDialogCallback(ApplyResultTask owner){
        this.owner=owner;
    }
    @Override
    public void onSure() {
        owner.owner.agent.finish();
    }
}
