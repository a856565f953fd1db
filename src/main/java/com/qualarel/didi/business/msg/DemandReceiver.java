/*
 * Demand IQs from the chat layer arrive here. When the user's settings report requirement skipping
 * and the IQ action is release, the receiver starts a background sound service for that demand id
 * and may also vibrate. The MsgCenterManager it holds only supplies the shared voice settings.
 * Nothing is stored or added to the message list here.
 */
package com.qualarel.didi.business.msg;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.SettingsPreferences;
import com.qualarel.didi.business.notice.SoundReadPlayerService;

// 派单接收器
class DemandReceiver implements
		com.qualarel.didi.business.chat.DemandManager.DemandListener {
	final MsgCenterManager manager;

	DemandReceiver(MsgCenterManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDemandReceived(DemandIQ iq) {
		Logger.info("MsgCenterManager", "iq.getAction()=" + iq.getAction());

		// All work is gated on isRequirementSkipped, so when it returns false every demand IQ is
		// ignored.
		if (manager.voiceSettings.isRequirementSkipped()) {
			if (iq.getAction() == DemandIQ.DemandAction.ACTION_RELEASE) {
				// A single flag of "1" is only logged, and single and non-single releases both go
				// on to playDemandVoice.
				if (("1").equals(iq.getSingle())) {
					Logger.info("MsgCenterManager", "demandListener_isSingle");

				}
				Log.i("MsgCenterManager", "----------------------getNewDemand");
				playDemandVoice(iq.getId());
			}
		}
	}

	/**
	 * 播放派单的时候的提示音
	 */
	private void playDemandVoice(String did) {
		// 检查屏幕状态
		KeyguardManager km = (KeyguardManager) BusinessApplication
				.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
		// The service starts if any of these holds: the app is in the background, push, vibrate or
		// sound is enabled, or the keyguard restricts input. Only a foreground app on an unlocked
		// screen with all three flags off plays nothing.
		if (!BusinessApplication.getInstance().isAppForeground()
				|| BusinessApplication.getInstance().isPushEnabled()
				|| BusinessApplication.getInstance().isVibrateEnabled()
				|| BusinessApplication.getInstance().isSoundEnabled()
				|| km.inKeyguardRestrictedInputMode()) {
			Log.i("dev", "processBackgroundVoiceReader");
			synchronized (this) {
				Intent i = new Intent();
				i.setClass(BusinessApplication.getInstance(),
						SoundReadPlayerService.class);
				i.putExtra("player_sid", "background_sound");
				i.putExtra("demand_rid", did);
				BusinessApplication.getInstance().startService(i);

			}
			// 如果用户选择了震动提示
			if (new SettingsPreferences(BusinessApplication.getInstance())
					.isVibrateEnabled()) {
				BusinessApplication.playVibrate();
			}
		}
	}

}
