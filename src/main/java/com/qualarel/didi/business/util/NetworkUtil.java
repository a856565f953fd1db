package com.qualarel.didi.business.util;

import com.qualarel.didi.business.BusinessApplication;

public class NetworkUtil {

	/** Whether the device has a connected network. */
	public static boolean isNetworkAvailable() {
		return BusinessApplication.getInstance().isNetworkAvailable();
	}
}
