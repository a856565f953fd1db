/*
 * Delete button handler on the order detail screen. It shows a RemindDialog built from the delete
 * prompt, cancel and delete strings, and attaches a DeleteConfirmListener that sends the actual
 * request.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

class ServiceOrderInfoDeleteListener implements View.OnClickListener {
    final Order_ServiceOrderInfo activity;

    ServiceOrderInfoDeleteListener(Order_ServiceOrderInfo activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        RemindDialog dialog = new RemindDialog(activity,
                activity.getResources().getString(R.string.order_serviceordelist_item_del_tishi),
                activity.getResources().getString(R.string.dialog_cancel),
                activity.getResources().getString(R.string.order_serviceordelist_delete), new DeleteConfirmListener(this));
        dialog.show();
    }
}
