/*
 * Keeps requirementSwitch in step with the slip toggle and saves the new state through
 * settings.setRequirement, which commits it at once.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.view.SlipButton;

class PersonalSettingNoticeFirstSwitchListener implements SlipButton.OnSwitchChangeListener {

	final PersonalSettingNotice activity;

	PersonalSettingNoticeFirstSwitchListener(PersonalSettingNotice activity){
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		this.activity.requirementSwitch.setChecked(on);
		this.activity.settings.setRequirement(on);
	}
}
