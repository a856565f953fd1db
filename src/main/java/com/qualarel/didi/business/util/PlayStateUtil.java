package com.qualarel.didi.business.util;

import android.content.Context;

/**
 * Whether a chat voice message is playing, kept in the "play_state" preferences.
 */
public class PlayStateUtil {

	public static void setPlaying(Context context, boolean playing) {
		context.getSharedPreferences("play_state", Context.MODE_PRIVATE).edit()
				.putBoolean("playing", playing).commit();
	}
}
