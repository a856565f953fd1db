/*
 * Mirrors the vibrate toggle onto vibrateSwitch, saves it with setVibrateEnabled, then calls
 * BusinessApplication.playVibrate after the preference is committed; the new state is also printed
 * to standard output.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.SlipButton;

class PersonalSettingNoticeThirdSwitchListener implements SlipButton.OnSwitchChangeListener {

	final PersonalSettingNotice activity;

	PersonalSettingNoticeThirdSwitchListener(PersonalSettingNotice activity){
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		this.activity.vibrateSwitch.setChecked(on);
		this.activity.settings.setVibrateEnabled(on);
		BusinessApplication.playVibrate();
		System.out.println("--CheckState--"+on);
	}
}
