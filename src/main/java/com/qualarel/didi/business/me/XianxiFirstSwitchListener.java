/*
 * Mirrors the toggle onto SettingXianxi's static requirementSwitch and saves it through the static
 * soundSettings with setRequirement, which commits at once.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.view.SlipButton;

class XianxiFirstSwitchListener implements SlipButton.OnSwitchChangeListener{

	final SettingXianxi activity;

	XianxiFirstSwitchListener(SettingXianxi activity){
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		SettingXianxi.requirementSwitch.setChecked(on);
		SettingXianxi.soundSettings.setRequirement(on);
	}

}
