/*
 * Notification settings screen with three switches (requirement, sound and vibration) that write
 * straight to the SettingsPreferences returned by getBusinessInfo. applySettings sets the sound
 * and vibration switches from the undisturb mode: "open" forces both on and disables them, "close"
 * restores the saved choices, and any other value decides by the current hour. Tapping the
 * voice-broadcast row opens SettingSoundBroadcast.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.SlipButton;

public class PersonalSettingNotice extends BaseActivity implements View.OnClickListener{
	/** 手机提示设置项（要求，声音，震动） **/
	SlipButton requirementSwitch, soundSwitch, vibrateSwitch;
	/** 通知设置 **/
	SettingsPreferences settings = BusinessApplication.getInstance().getBusinessInfo(); 
	private BusinessApplication application=BusinessApplication.getInstance();
	BusinessInfo account=application.getUserInfo();
	View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View view) {

		}
	};
	private LinearLayout broadcastLayout;
	private boolean pendingUpdate = false;
	/** 根据免打扰模式设置声音、震动开关：
	 * 	open：全部开启并锁定
	 * 	close：按用户设置
	 * 	其他：按时间段决定 */
	public void applySettings() {
		if ("open".equals(settings.getUndisturbMode())) {
			lockSwitchesOn();
		} else if ("close".equals(settings.getUndisturbMode())) {
			applyCustomSettings();
		} else {
			applyTimeBasedSettings();
		}
	}
	
	/**
	 * 开启全部
	 */
	public void lockSwitchesOn() {
			// Disabling the switches stops the user from turning them off while they are forced
			// on.
			soundSwitch.setChecked(true);
			soundSwitch.setEnabled(false);
			vibrateSwitch.setChecked(true);
			vibrateSwitch.setEnabled(false);
	}

	/** 滑动按钮 */
	public void applyCustomSettings() {
			soundSwitch.setEnabled(true);
			vibrateSwitch.setEnabled(true);
			soundSwitch.setChecked(settings.isSoundEnabled());
			vibrateSwitch.setChecked(settings.isVibrateEnabled());
	}

	/** 9:00-21:00按用户设置，其余时间声音震动全部开启 **/
	public void applyTimeBasedSettings() {
		int hourOfDay = TimeUtil.getInstance().getHour();
		// The bounds are exclusive, so saved choices apply for hours 9 through 21. For example,
		// hour 21 uses the saved settings, while hours 8 and 22 force both switches on.
		if (MAX_SILENT_HOUR > hourOfDay && hourOfDay > MIN_SILENT_HOUR) {
			applyCustomSettings();
		} else {
			lockSwitchesOn();
		}
	}

	/** 按用户设置的时间段边界(不含)，即9:00-21:00 **/
	static final int MAX_SILENT_HOUR = 22, MIN_SILENT_HOUR = 8;

	@Override
	public void initData() {
		// The switch shows the inverse of the stored skipped flag.
		requirementSwitch.setChecked(!settings.isRequirementSkipped());
		applySettings();
	}

	@Override
	public void initListeners() {
		requirementSwitch.setOnSwitchChangeListener(new SlipButton.OnSwitchChangeListener() {

					@Override
					public void onSwitchChanged(boolean checked) {
						// The stored flag is set to the switch state as given.
						settings.setRequirement(checked == true ? true
								: false);

					}
				});
		soundSwitch.setOnSwitchChangeListener(new SlipButton.OnSwitchChangeListener() {

			@Override
			public void onSwitchChanged(boolean checked) {
				settings.setSoundEnabled(checked);
				// Focus is cleared after each change so that no view stays focused after the
				// toggle.
				if (getCurrentFocus() != null)
					getCurrentFocus().clearFocus();
			}
		});
		vibrateSwitch.setOnSwitchChangeListener(new SlipButton.OnSwitchChangeListener() {

					@Override
					public void onSwitchChanged(boolean checked) {
						settings.setVibrateEnabled(checked);
						if (getCurrentFocus() != null)
							getCurrentFocus().clearFocus();
					}
				});
		}

	@Override
	public void initViews() {
		setContentView(R.layout.settingxianxi);
		TitleBarUtil.buildTitle(PersonalSettingNotice.this,
				getString(R.string.personal_setting_notice_title),
				new View.OnClickListener() {
		
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		broadcastLayout = (LinearLayout) findViewById(R.id.yuying_bobao);
		requirementSwitch = (SlipButton) findViewById(R.id.check_requirement);
		soundSwitch = (SlipButton) findViewById(R.id.check_sound);
		vibrateSwitch = (SlipButton) findViewById(R.id.check_vibrate);
		broadcastLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.yuying_bobao:
			Intent intent = new Intent( PersonalSettingNotice.this,SettingSoundBroadcast.class);
			startActivity(intent);
		}
		
	}
}
