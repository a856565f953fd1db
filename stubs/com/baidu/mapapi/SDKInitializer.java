// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: only the member the app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {

	/**
	 * The one Android Geocoder through which the stand-in's location and search classes answer;
	 * made by initialize.
	 */
	public static Geocoder geocoder;

	public static void initialize(Context context) {
		geocoder = new Geocoder(context.getApplicationContext());
	}
}
