/*
 * Flips one row's checked state in the adapter's shared map and moves the selected count up or
 * down by one. It then rewrites the delete button label and re-syncs the select-all box with the
 * new count.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

/**
 * 
 * 复选框点击监听器
 */
 class CheckBoxClickListener implements View.OnClickListener {
	 final MsgCenterAdapter adapter;
	 private final int position;
	 
	 CheckBoxClickListener(MsgCenterAdapter adapter,int position){
		 this.adapter = adapter;
		 this.position = position;
	 }
	 
	@Override
	public void onClick(View v) {
		adapter.checkedStates.put(position, !(Boolean)adapter.checkedStates.get(position));
		if ((Boolean)adapter.checkedStates.get(position)) {
			adapter.selectedCount += 1;
		}else {
			adapter.selectedCount -= 1;
		}
		
		MsgCenterActivity activity = (MsgCenterActivity)adapter.context;
		Logger.debug("MsgCenterAdapter", "count_selected:" + adapter.selectedCount);
		
		// Keeps the count from going below zero, so the label never shows a negative number.
		if (adapter.selectedCount < 0) {
			adapter.selectedCount = 0;
		}
		activity.deleteButton.setText("删除(" + adapter.selectedCount + ")");
		//根据是否全部选中来同步全选按钮的状态
		adapter.syncSelectAllState(activity);
	}

}
