/*
 * Mirrors the sound toggle onto SettingXianxi's static soundSwitch, saves it with setSoundEnabled,
 * then calls BusinessApplication.playSound and prints the new state to standard output.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.SlipButton;

class XianxiSecondSwitchListener implements SlipButton.OnSwitchChangeListener {

	final SettingXianxi activity;

	XianxiSecondSwitchListener(SettingXianxi activity){
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		SettingXianxi.soundSwitch.setChecked(on);
		SettingXianxi.soundSettings.setSoundEnabled(on);
		BusinessApplication.playSound();
		System.out.println("--CheckState--"+on);
	}
}
