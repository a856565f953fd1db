/*
 * Flips the select-all box on each click; the box's own change listener then does the selection
 * work.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

/**
 * 
 * 点击时切换全选框的选中状态
 */
class ToggleSelectAllClickListener implements View.OnClickListener {
	
	final MsgCenterActivity activity;
	
	ToggleSelectAllClickListener(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//已勾选则取消，未勾选则勾选
		if (activity.selectAllBox.isChecked()) {
			activity.selectAllBox.setChecked(false);
		}else {
			activity.selectAllBox.setChecked(true);
		}
	}

}
