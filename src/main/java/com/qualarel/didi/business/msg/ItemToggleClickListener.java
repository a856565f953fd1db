/*
 * Item-click handler for MsgSystemCenterActivity's list: a tap anywhere on a row flips that row's
 * checkbox, and the checkbox's own listener then does the counting.
 */
package com.qualarel.didi.business.msg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.qualarel.didi.business.R;

class ItemToggleClickListener implements AdapterView.OnItemClickListener {
    final MsgSystemCenterActivity activity;

    ItemToggleClickListener(MsgSystemCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row layout must contain cbMCISelect; otherwise the lookup returns null and the next
        // line throws.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cbMCISelect);
        checkBox.setChecked(!checkBox.isChecked());
    }
}
