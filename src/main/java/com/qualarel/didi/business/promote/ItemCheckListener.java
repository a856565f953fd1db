/*
 * Toggles one project's selection in the support-project list and keeps the activity's passedNum
 * count of selected items and the select-all control in step.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ItemCheckListener implements View.OnClickListener{
    final SendVoucherSupportProject.ProjectAdapter adapter;
    private final VoucherItem item;

    ItemCheckListener(SendVoucherSupportProject.ProjectAdapter adapter, VoucherItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();
        //change total passedNum
        if (item.isSelected()) {
            adapter.activity.passedNum ++;
        } else {
            adapter.activity.passedNum --;
        }
        // For example, with 3 projects and 2 selected, selecting the third makes passedNum 3,
        // which equals the size, so select-all turns on.
        if (adapter.activity.passedNum == adapter.activity.projects.size()) {
            adapter.activity.selectAllView.setSelected(true);
        } else {
            adapter.activity.selectAllView.setSelected(false);
        }
    }
}
