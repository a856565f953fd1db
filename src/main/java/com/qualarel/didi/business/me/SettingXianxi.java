/*
 * Message settings screen with three switches and a row that opens SettingSoundBroadcast. The
 * switches and the settings object are static, and the switches are assigned in initViews. So the
 * static helpers act on the views of the last screen created, and they need initViews to have run.
 * The do-not-disturb mode decides whether the sound and vibrate switches are locked or editable.
 * For modes other than "open" and "close", the hour of the day decides.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.SlipButton;

/**
 * 消息设置页面
 */
public class SettingXianxi extends BaseActivity implements View.OnClickListener {

	private LinearLayout broadcastLayout;// 语音播报
	public static SlipButton requirementSwitch;
	public static SlipButton soundSwitch, vibrateSwitch;
	/**
	 * Set when the class loads, and shared by every instance and by the static methods.
	 */
	public static SettingsPreferences soundSettings = BusinessApplication
			.getInstance().getBusinessInfo();
	private BusinessApplication app = BusinessApplication.getInstance();
	BusinessInfo loginInfo = app.getUserInfo();
	private boolean initialized = false;
	View.OnClickListener clickListener = new XianxiBackListener(this);

	@Override
	public void initViews() {
		setContentView(R.layout.settingxianxi);
		broadcastLayout = (LinearLayout) findViewById(R.id.yuying_bobao);
		requirementSwitch = (SlipButton) findViewById(R.id.check_requirement);
		soundSwitch = (SlipButton) findViewById(R.id.check_sound);
		vibrateSwitch = (SlipButton) findViewById(R.id.check_vibrate);

		broadcastLayout.setOnClickListener(this);
	}

	//根据系统模式决定开关状态
	public static void refreshSwitches() {
		String mode = soundSettings.getUndisturbMode();
		if ("open".equals(mode)) {
			disableSwitches();
		} else if ("close".equals(mode)) {
			enableSwitches();
		} else {
			// 要根据夜间模式处理
			applyTimeRule();
		}
	}

	public static void disableSwitches() {
		// The locked state forces both switches to checked and disabled.
		soundSwitch.setChecked(true);
		soundSwitch.setEnabled(false);
		vibrateSwitch.setChecked(true);
		vibrateSwitch.setEnabled(false);
	}

	public static void enableSwitches() {
		soundSwitch.setEnabled(true);
		vibrateSwitch.setEnabled(true);
		// When the switches are editable, each one shows the opposite of its stored flag. For
		// example, if isSoundEnabled() returns true, soundSwitch is unchecked.
		soundSwitch.setChecked(!soundSettings.isSoundEnabled());
		vibrateSwitch.setChecked(!soundSettings.isVibrateEnabled());
	}

	public static void applyTimeRule() {
		int h = TimeUtil.getInstance().getCurrentHour();
		// Hours 9 through 21 make the switches editable. Hours 22 through 8 lock them, so hour 8,
		// for example, locks them.
		if (22 > h && h > 8) {
			enableSwitches();
		} else {
			disableSwitches();
		}
	}
	
	/**
	 * Returns true only when the mode is "just_night" and the hour is one that applyTimeRule
	 * locks.
	 */
	public static boolean isJustNightMode(){
		int h = TimeUtil.getInstance().getCurrentHour();
		return "just_night".equals(soundSettings.getUndisturbMode()) && (22<=h || h<=8);
	}

	@Override
	public void initData() {
		// The requirement switch also shows the opposite of its stored flag, and the
		// do-not-disturb mode does not affect it.
		requirementSwitch.setChecked(!soundSettings.isRequirementSkipped());
		refreshSwitches();
	}

	@Override
	public void initListeners() {
		requirementSwitch
				.setOnSwitchChangeListener(new XianxiFirstSwitchListener(this));
		soundSwitch
				.setOnSwitchChangeListener(new XianxiSecondSwitchListener(this));
		vibrateSwitch
				.setOnSwitchChangeListener(new XianxiThirdSwitchListener(this));
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yuying_bobao:
			Intent intent = new Intent(SettingXianxi.this, SettingSoundBroadcast.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
