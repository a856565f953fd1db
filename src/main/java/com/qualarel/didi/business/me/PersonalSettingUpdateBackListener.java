/*
 * Back button for the update screen, routing taps to onBackPressed like the system back key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingUpdateBackListener implements View.OnClickListener {

	final PersonalSettingUpdate activity;

	PersonalSettingUpdateBackListener(PersonalSettingUpdate activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
