/*
 * Closes the notice settings screen on tap by calling finish directly, without going through
 * onBackPressed.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingNoticeFinishListener implements View.OnClickListener{

	final PersonalSettingNotice activity;

	PersonalSettingNoticeFinishListener(PersonalSettingNotice activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
