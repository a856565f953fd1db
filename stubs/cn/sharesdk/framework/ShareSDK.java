// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (a sharing service no registry serves):
// only the members the app calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * The stand-in needs no set-up.
	 */
	public static void initSDK(Context context) {
	}

	/**
	 * The platform of that name (a platform class's NAME).
	 */
	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}
}
