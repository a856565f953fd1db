/*
 * Confirms the chosen service types: every type bean whose count is 2 adds its id to selectedIds
 * and its icon to pendingIds. With at least one pick, a caller not from login submits at once
 * behind a loading dialog. A login caller first sees a RemindDialog whose confirm does the same
 * submit. With no pick, a short tip asks for a type.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.DebouncedClickListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.RemindDialog;

class ShopServicerConfirmClick extends DebouncedClickListener {

    final ShopServicerNewManageActivity activity;

    ShopServicerConfirmClick(ShopServicerNewManageActivity activity) {
        this.activity = activity;
    }

    /*
     * 提交 提交ids
     */
    @Override
    public void onSafeClick(View v) {
        String error = null;
        for (int i = 0; i < activity.typeBeans.size(); i++) {
            // Count 2 marks a picked cell, as toggled by ShopServicerItemClickListener; count 1 is
            // unpicked.
            if (activity.typeBeans.get(i).getCount() == 2) {
                activity.selectedIds.add(activity.typeBeans.get(i).getId());
                activity.pendingIds.add(activity.typeBeans.get(i).getIcon());
            }
        }
        Logger.debug("ShopServicerNewManageActivity", "addTagName:" + activity.pendingIds.toString() + ">>" + String.valueOf(activity.selectedIds));
        // The size is read after the loop, so ids already left in selectedIds before this click
        // also count.
        if (activity.selectedIds.size() > 0) {
            if (!"login".equals(activity.loginFrom)) {
                activity.loadingDialog = new LoadingDialog(activity);
                activity.loadingDialog.show();
                activity.submitServers();
            } else {
                // The dialog callback keeps this listener so it can reach the activity; cancelling
                // empties selectedIds.
                new RemindDialog(activity, activity.displayName, activity.getString(R.string.dialog_for_password_dimiss),
                        activity.getResources().getString(R.string.dialog_ok), new ShopServicerDialogCallback(this)).show();
            }
        } else {
            error = activity.getResources().getString(R.string.shop_main_newmanageactivity_fuwutype);
            TipsToast.show(activity, error, Toast.LENGTH_SHORT);
        }
    }
}
