/*
 * Enters or leaves edit mode through the activity, redraws the list, and unchecks the select-all
 * box, whose change listener then clears the item selections.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

/**
 * 
 * 取消按钮的点击事件
 */
class CancelSelectClickListener implements View.OnClickListener {

	final MsgCenterActivity activity;
	
	CancelSelectClickListener(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.toggleEditMode();
		activity.adapter.notifyDataSetInvalidated();
		
		//取消全选框，同时清除已勾选的项
		activity.selectAllBox.setChecked(false);
	}

}
