/*
 * Reacts to the select-all box: checking it selects every row, unchecking it clears all rows, and
 * either way the delete label is rewritten and the list redrawn.
 */
package com.qualarel.didi.business.msg;

import android.widget.CompoundButton;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

/**
 * 
 * 全选框的选中状态变化监听器
 */
class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MsgCenterActivity activity;
	
	SelectAllCheckListener(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean ischecked) {
		if (ischecked) {
			Logger.debug("MsgCenterActivity", "11");
			
			//勾选全选框--复选框全部选中
			activity.adapter.selectAll();
			activity.adapter.setSelectAllPending(true);
			activity.autoRefresh = false;
	
			activity.selectAllText.setText(activity.getResources().getString(R.string.dialog_cancel));
		}else {
			// The adapter sets autoRefresh before unchecking the box itself when one row is
			// deselected; this branch consumes the flag and returns so the other selections
			// survive.
			if(activity.autoRefresh){
				Logger.debug("MsgCenterActivity", "13");
				activity.autoRefresh = false;
				return;
			}
			Logger.debug("MsgCenterActivity", "12");
			
			//勾掉全选框--复选框全部取消
			activity.adapter.resetSelection();
			activity.adapter.setSelectAllPending(true);
			activity.selectAllText.setText(activity.getResources().getString(R.string.msg_center_quanxuan));
		}
		
		Logger.debug("MsgCenterActivity", "mMsgCenterAdapter.getCount_selected()" + activity.adapter.getSelectedCount());
		// The count here comes from selectAll (the list size) or resetSelection (0).
		activity.deleteButton.setText("删除(" + activity.adapter.getSelectedCount() + ")");
		activity.adapter.notifyDataSetChanged();
	}

}
