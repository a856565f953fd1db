/*
 * Mirrors the vibrate toggle onto SettingXianxi's static vibrateSwitch, saves it with
 * setVibrateEnabled, then calls BusinessApplication.playVibrate and prints the new state to
 * standard output.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.SlipButton;

class XianxiThirdSwitchListener implements SlipButton.OnSwitchChangeListener {

	final SettingXianxi activity;

	XianxiThirdSwitchListener(SettingXianxi activity){
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		SettingXianxi.vibrateSwitch.setChecked(on);
		SettingXianxi.soundSettings.setVibrateEnabled(on);
		BusinessApplication.playVibrate();
		System.out.println("--CheckState--"+on);
	}
}
