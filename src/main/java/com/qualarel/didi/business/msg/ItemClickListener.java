/*
 * On a row tap, slides the open row's menu shut and marks position 0 as opened. After 300 ms it
 * runs ItemOpenRunnable for that row's message.
 */
package com.qualarel.didi.business.msg;

import android.os.Handler;
import android.view.View;

/**
 * 
 * Item点击Listener
 */
class ItemClickListener implements View.OnClickListener {

	private final MsgCenterBean bean;
	
	final MsgCenterAdapter adapter;
	
	ItemClickListener(MsgCenterAdapter adapter,MsgCenterBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		adapter.slideListView.currentSlideItem.slideTo(0, 0);
		adapter.slideListView.setOpenedPosition(0);
		new Handler().postDelayed(new ItemOpenRunnable(this,bean), 300L);
	}

}
