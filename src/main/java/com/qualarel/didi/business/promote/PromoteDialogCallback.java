/*
 * Dialog listener whose confirm asks the owner's activity to request details again; cancel does
 * nothing.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.view.RemindDialog;

class PromoteDialogCallback implements RemindDialog.RemindListener {
    final DeleteClickListener owner;

    PromoteDialogCallback(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSure() {
        owner.activity.requestDetail();
    }
}
