/*
 * Finishes the given activity when the clicked view is tapped; a null activity turns the click
 * into a no-op.
 */
package com.qualarel.didi.business.common;

import android.app.Activity;
import android.view.View;

/**
 * Class : 点击返回按钮事件
 */
class BackClickListener implements View.OnClickListener {
	
	private final Activity activity;
	
	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    if (activity != null) {
		    activity.finish();
	    }
	}
}
