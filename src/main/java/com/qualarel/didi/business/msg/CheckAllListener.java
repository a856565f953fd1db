/*
 * Reacts to the select-all checkbox in MsgSystemCenterActivity by marking every row or clearing
 * every mark in the adapter, then invalidating the list so getView redraws the rows.
 */
package com.qualarel.didi.business.msg;

import android.widget.CompoundButton;

class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final MsgSystemCenterActivity activity;

    CheckAllListener(MsgSystemCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // These tests skip changes that ItemCheckListener sets itself: unchecking with 3 of 5 rows
        // checked fails the outer test, and checking with all 5 checked fails the inner one.
        if (activity.adapter.getCheckedCount() == 0 || isChecked || activity.adapter.getCheckedCount() == activity.adapter.getCount()) {
            if (activity.adapter.getCheckedCount() != activity.adapter.getCount() || !isChecked) {
                activity.adapter.setAllChecked(isChecked);
                activity.adapter.notifyDataSetInvalidated();
                if (!isChecked) {
                    // On uncheck the label reads 0 after setAllChecked(false); on check the count
                    // climbs as redrawn rows report their changes.
                    activity.deleteView.setText(String.format("删除(%d)", activity.adapter.getCheckedCount()));
                }
            }
        }
    }
}
