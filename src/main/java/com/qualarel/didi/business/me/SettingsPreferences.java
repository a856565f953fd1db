/*
 * Reads and writes the notice and broadcast settings in the private "settings" SharedPreferences
 * file. One Editor is reused by every setter, and each put is followed by commit, which writes
 * synchronously. When a key is absent, the defaults are requirement false, sound and vibrate true,
 * broadcast "woman" and undisturb "close".
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置偏好
 */
public class SettingsPreferences {

	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	private Context context;

	public SettingsPreferences(Context context) {

		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = prefs.edit();
		this.context = context;
	}

	/**
	 * 是否跳过要求
	 */
	public boolean isRequirementSkipped() {
		// Inverts the stored flag: after setRequirement(true) this returns false, and with nothing
		// stored it returns true.
		return !prefs.getBoolean("requirement", false);
	}

	/**
	 * 设置要求开关
	 */
	public void setRequirement(boolean enabled) {
		editor.putBoolean("requirement", enabled);
		editor.commit();
	}

	/**
	 * 是否开启声音
	 */
	public boolean isSoundEnabled() {
		return prefs.getBoolean("sound", true);
	}

	/**
	 * 设置声音
	 */
	public void setSoundEnabled(boolean enabled) {
		editor.putBoolean("sound", enabled);
		editor.commit();
	}

	/**
	 * 是否震动
	 */
	public boolean isVibrateEnabled() {
		return prefs.getBoolean("vibrate", true);
	}

	/**
	 * 设置震动
	 */
	public void setVibrateEnabled(boolean enabled) {
		editor.putBoolean("vibrate", enabled);
		editor.commit();
	}

	// 播报
	public String getSoundBroadcast(){
		return prefs.getString("soundBroadcast","woman");
	}
	public void setSoundBroadcast(String mode){
		editor.putString("soundBroadcast",mode);
		editor.commit();
	}
	// 勿扰模式
	public String getUndisturbMode(){
		return prefs.getString("undisturb","close");
	}
}
