/*
 * Back button handler that makes DemandSelectList act as if the system Back key had been pressed.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class SelectListBackClickListener implements View.OnClickListener{
	final DemandSelectList activity;
	SelectListBackClickListener(DemandSelectList act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
