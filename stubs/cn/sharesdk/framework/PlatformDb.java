// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: only the members the app calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PlatformDb {

	private final Context context;
	private final String platform;

	PlatformDb(Context context, String platform) {
		this.context = context;
		this.platform = platform;
	}

	/**
	 * The id the stand-in gives this platform's user on this device: made once, then kept.
	 */
	public String getUserId() {
		SharedPreferences prefs = context.getSharedPreferences("sharesdk_stand_in", Context.MODE_PRIVATE);
		String userId = prefs.getString(platform, null);
		if (userId == null) {
			userId = UUID.randomUUID().toString();
			prefs.edit().putString(platform, userId).commit();
		}
		return userId;
	}
}
