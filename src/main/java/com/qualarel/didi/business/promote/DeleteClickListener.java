/*
 * On click, shows a RemindDialog asking the user to confirm deleting the voucher, with cancel and
 * confirm labels. The answer goes to PromoteDialogCallback, which gets this listener and, through
 * it, the CashRedInfo activity.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

class DeleteClickListener implements View.OnClickListener {
    final CashRedInfo activity;

    DeleteClickListener(CashRedInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RemindDialog delDialog = new RemindDialog(activity, activity.getResources().getString(R.string.promote_voucher_info_del_tip), activity.getResources().getString(R.string.send_red_packets_cancel), activity.getResources().getString(R.string.send_red_packets_confim), new PromoteDialogCallback(this));
        delDialog.show();
    }
}
