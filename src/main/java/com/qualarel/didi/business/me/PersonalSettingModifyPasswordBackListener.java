/*
 * Back button on the password change screen; a tap runs the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

/**
 * 修改密码回退监听
 */
class PersonalSettingModifyPasswordBackListener implements View.OnClickListener{

	final PersonalSettingModifyPassword activity;

	PersonalSettingModifyPasswordBackListener(PersonalSettingModifyPassword activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
