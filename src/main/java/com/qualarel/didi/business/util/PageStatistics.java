package com.qualarel.didi.business.util;

import com.qualarel.didi.business.debug.Logger;

/**
 * Records page enter (onResume) and leave (onPause) of each activity and fragment, by class name,
 * through the app's Logger.
 */
public class PageStatistics {

	public static void onResume(Object page) {
		Logger.info("PageStatistics", "enter " + page.getClass().getSimpleName());
	}

	public static void onPause(Object page) {
		Logger.info("PageStatistics", "leave " + page.getClass().getSimpleName());
	}
}
