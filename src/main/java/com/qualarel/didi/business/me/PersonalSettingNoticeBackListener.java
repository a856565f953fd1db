/*
 * Back button for the notice settings screen, routing taps to onBackPressed like the system back
 * key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingNoticeBackListener implements View.OnClickListener{

	final PersonalSettingNotice activity;

	PersonalSettingNoticeBackListener(PersonalSettingNotice activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
