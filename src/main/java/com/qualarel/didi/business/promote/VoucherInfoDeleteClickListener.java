/*
 * Confirms a delete on the SendVoucherInfo screen by building a RemindDialog with a delete tip
 * plus cancel and confirm labels from resources, and showing it. What confirm does is left to
 * DeleteDialogCallback, which is given this listener.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

/**
 * 删除点击事件监听
 */
class VoucherInfoDeleteClickListener implements View.OnClickListener {
    final SendVoucherInfo info;

    VoucherInfoDeleteClickListener(SendVoucherInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // info serves as both the dialog's context and the source of resources. Each click builds
        // and shows a new dialog.
        RemindDialog deleteDialog = new RemindDialog(info,
                info.getResources().getString(
                        R.string.promote_voucher_info_del_tip), info.getResources().getString(
                R.string.send_red_packets_cancel), info.getResources().getString(
                R.string.send_red_packets_confim), new DeleteDialogCallback(this));
        deleteDialog.show();
    }
}
