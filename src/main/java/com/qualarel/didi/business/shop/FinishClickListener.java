/*
 * Closes the ShenMaJiHuaActivity screen by calling finish when the bound view is clicked.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ShenMaJiHuaActivity activity;
	
	FinishClickListener(ShenMaJiHuaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
