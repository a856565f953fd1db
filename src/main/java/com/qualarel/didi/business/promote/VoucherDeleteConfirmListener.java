/*
 * Confirming the dialog sends the delete for the item's id with its row position; cancelling does
 * nothing, and the list changes only once the server answers OK.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.view.RemindDialog;

class VoucherDeleteConfirmListener implements RemindDialog.RemindListener {
    private final PromoteRecordFragment.RecordItem item;
    private final int position;
    final VoucherDeleteClickListener clickListener;

    VoucherDeleteConfirmListener(VoucherDeleteClickListener clickListener, PromoteRecordFragment.RecordItem item, int position) {
        this.clickListener = clickListener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSure() {
        clickListener.adapter.getFragment().deleteVoucher(item.getId(), position);
    }
}
