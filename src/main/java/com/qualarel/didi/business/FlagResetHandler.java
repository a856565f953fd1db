package com.qualarel.didi.business;

import android.os.Handler;
import android.os.Message;

/**
 * Clears the vibrating (what 0) and playing (what 1) flags that playVibrate and playSound post
 * 2 s after they start.
 */
class FlagResetHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			BusinessApplication.vibrating = false;
		} else if (msg.what == 1) {
			BusinessApplication.playing = false;
		}
	}
}
