/*
 * Confirm-dialog listener for deleting a voucher: confirming reloads the voucher info through the
 * owning listener's screen, and cancelling does nothing.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.view.RemindDialog;

/**
 * 删除代金券确认回调
 */
class DeleteDialogCallback implements RemindDialog.RemindListener {
    final VoucherInfoDeleteClickListener owner;

    DeleteDialogCallback(VoucherInfoDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        owner.info.loadVoucherInfo();
    }

    @Override
    public void onCancel() {
    }
}
