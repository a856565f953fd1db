/*
 * Handles taps on rows of MsgCenterActivity's slide list. In edit mode the tap goes to the row's
 * checkbox; otherwise the row's MsgCenterBean picks the target. Type 1 opens a chat with the
 * seller, and any other type opens MsgSystemDetailActivity for that type.
 */
package com.qualarel.didi.business.msg;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.SlideListView;

class MsgCenterItemClickListener implements SlideListView.OnSlideItemClickListener {
    final MsgCenterActivity activity;

    MsgCenterItemClickListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.listView.getItemAtPosition(i);
        // In edit mode a tap toggles the row's checkbox instead of opening it.
        // setSelectAllPending(false) comes first so the next redraw does not recheck every row.
        if (activity.adapter.isEditMode()) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cbMCISelect);
            activity.adapter.setSelectAllPending(false);
            // performClick toggles the box and runs its click handling as a real tap would, so the
            // checked-change listener updates the counts.
            checkBox.performClick();
        } else {
            Logger.info("wu", "msgCenterList.get(position).getType()=" + ((MsgCenterBean) activity.msgList.get(i)).getType());
            Intent intent = new Intent();
            if (((MsgCenterBean) activity.msgList.get(i)).getType() == 1) {
                MsgCenterBean bean = (MsgCenterBean) activity.msgList.get(i);
                // The chat screen gets the bean's userid, photo and title, which stand for the
                // seller's id, avatar and display name.
                NavigationUtil.startChatWithSeller(activity, bean.getUserid(), bean.getPhoto(), bean.getTitle());
            } else {

                intent.setClass(activity, MsgSystemDetailActivity.class);
                // The detail screen gets the bean's type under the extra key type; for example, a
                // row of type 3 opens the detail list for type 3.
                intent.putExtra("type", ((MsgCenterBean) activity.msgList.get(i)).getType());
                activity.startActivity(intent);
            }
        }
    }
}
