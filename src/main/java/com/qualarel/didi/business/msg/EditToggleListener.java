/*
 * Switches MsgSystemCenterActivity between browse and edit mode, redrawing rows so their
 * checkboxes show or hide and matching the button text and bottom bar.
 */
package com.qualarel.didi.business.msg;

import android.view.View;
import android.widget.TextView;

class EditToggleListener implements View.OnClickListener {
    final MsgSystemCenterActivity activity;

    EditToggleListener(MsgSystemCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.setEditMode(!activity.adapter.isEditMode());
        activity.adapter.notifyDataSetInvalidated();
        ((TextView) view).setText(activity.adapter.isEditMode() ? "取消" : "编辑");
        activity.bottomLayout.setVisibility(activity.adapter.isEditMode() ? View.VISIBLE : View.GONE);
        // If select-all was on with every row checked, unchecking it here lets CheckAllListener
        // clear all row marks.
        activity.allSelectBox.setChecked(false);
    }
}
