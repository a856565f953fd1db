/*
 * Tracks one row's checkbox for SystemMsgAdapter: each change adjusts the adapter's checked count
 * and position list, syncs the activity's select-all box and refreshes the delete button's count.
 */
package com.qualarel.didi.business.msg;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SystemMsgAdapter adapter;
    private final int position;

    ItemCheckListener(SystemMsgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            adapter.checkedCount++;
            adapter.checkedPositions.add(Integer.valueOf(position));
        } else {
            adapter.checkedCount--;
            adapter.checkedPositions.remove(Integer.valueOf(position));
        }
        // adapter.context must be a MsgSystemCenterActivity, or this cast throws
        // ClassCastException.
        MsgSystemCenterActivity msc = (MsgSystemCenterActivity) adapter.context;
        // Select-all is changed only when its state differs: with 5 rows the fifth check turns it
        // on and the next uncheck turns it off, and CheckAllListener ignores both changes.
        if (adapter.checkedCount == adapter.items.size()) {
            if (!msc.allSelectBox.isChecked()) {
                msc.allSelectBox.setChecked(true);
            }
        } else {
            if (msc.allSelectBox.isChecked()) {
                msc.allSelectBox.setChecked(false);
            }
        }

        msc.deleteView.setText(String.format("删除(%d)", adapter.checkedCount));
    }
}
