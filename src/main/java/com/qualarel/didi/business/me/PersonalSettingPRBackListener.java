/*
 * Back button for the PersonalSettingPR screen, routing taps to onBackPressed like the system back
 * key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingPRBackListener implements View.OnClickListener{

	final PersonalSettingPR activity;

	PersonalSettingPRBackListener(PersonalSettingPR activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
