/*
 * Back button for the SettingXianxi screen; a tap finishes the activity directly.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class XianxiBackListener implements View.OnClickListener {

	final SettingXianxi activity;

	XianxiBackListener(SettingXianxi activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
