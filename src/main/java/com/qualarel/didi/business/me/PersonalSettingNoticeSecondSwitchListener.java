/*
 * Mirrors the sound toggle onto soundSwitch, saves it with setSoundEnabled, then calls
 * BusinessApplication.playSound after the preference is committed; the new state is also printed
 * to standard output.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.SlipButton;

class PersonalSettingNoticeSecondSwitchListener implements SlipButton.OnSwitchChangeListener {

	final PersonalSettingNotice activity;

	PersonalSettingNoticeSecondSwitchListener(PersonalSettingNotice activity){
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		this.activity.soundSwitch.setChecked(on);
		this.activity.settings.setSoundEnabled(on);
		BusinessApplication.playSound();
		System.out.println("--CheckState--"+on);
	}
}
