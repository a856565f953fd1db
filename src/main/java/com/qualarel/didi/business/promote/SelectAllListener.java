/*
 * Toggles every project on the SendVoucherSupportProject screen at once. When passedNum shows that
 * all are selected it clears them, otherwise it selects all; it then refreshes the adapter and
 * resets passedNum to match.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import java.util.List;

class SelectAllListener implements View.OnClickListener {

    final SendVoucherSupportProject activity;

    SelectAllListener(SendVoucherSupportProject activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With an empty list, passedNum 0 equals size 0, so the clear branch runs. With 5 projects
        // and 3 selected, all five get selected and passedNum becomes 5.
        if (activity.passedNum == activity.projects.size()) {
            activity.selectAllView.setSelected(false);
            for (VoucherItem item : (List<VoucherItem>) activity.projects) {
                item.setSelected(false);
            }
            activity.adapter.notifyDataSetChanged();
            activity.passedNum = 0;
        } else {
            activity.selectAllView.setSelected(true);
            for (VoucherItem item : (List<VoucherItem>) activity.projects) {
                item.setSelected(true);
            }
            activity.adapter.notifyDataSetChanged();
            activity.passedNum = activity.projects.size();
        }
    }
}
