/*
 * Handles a tap on a row's delete icon by showing a confirm dialog with the delete tip and cancel
 * and confirm labels; the item and position captured at bind time go on to
 * VoucherDeleteConfirmListener, and nothing is sent until the user confirms.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

class VoucherDeleteClickListener implements View.OnClickListener {
    private final PromoteRecordFragment.RecordItem item;
    private final int position;
    final PromoteRecordFragment.RecordAdapter adapter;

    VoucherDeleteClickListener(PromoteRecordFragment.RecordAdapter adapter, PromoteRecordFragment.RecordItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new RemindDialog(adapter.getFragment().getActivity(),
                adapter.getFragment().getResources().getString(R.string.promote_voucher_info_del_tip),
                adapter.getFragment().getResources().getString(R.string.send_red_packets_cancel),
                adapter.getFragment().getResources().getString(R.string.send_red_packets_confim),
                new VoucherDeleteConfirmListener(this, item, position)
        ).show();
    }
}
