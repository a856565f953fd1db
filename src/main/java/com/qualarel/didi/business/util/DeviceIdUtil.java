/*
 * Reads the device identifier from the system TelephonyManager through the application instance,
 * so callers need no context.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qualarel.didi.business.BusinessApplication;

public class DeviceIdUtil {
	private static String deviceId="";
	/**
	 * 获取IMEI
	 */
	public static String getDeviceId(){
		//需要权限<uses-permission android:name="android.permission.READ_PHONE_STATE"></uses-permission>
		TelephonyManager tm=(TelephonyManager) (BusinessApplication.getInstance().getSystemService( Context.TELEPHONY_SERVICE ));
		// The static field is overwritten on every call, so the value is queried afresh each time.
		deviceId = tm.getDeviceId();
		return deviceId;
	}
}
