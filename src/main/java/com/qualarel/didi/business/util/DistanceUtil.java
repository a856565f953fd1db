/*
 * Formats a distance in meters as text, switching to kilometers above 1000 m, with up to two
 * decimals.
 */
package com.qualarel.didi.business.util;

public class DistanceUtil {

	/**
	 * 格式化两个坐标点之间的距离
	 * 
	 * @param distanceInMeters
	 * @return
	 */
	public static String formatDistance(float distanceInMeters) {
		String distanceStr = "";
		if (distanceInMeters == 0) {
			distanceStr = "0 m";
		} else if (distanceInMeters > 1000) {
			// Example: 1234.5 m gives 123.45, which rounds to 123, so the result is "1.23 km".
			// Exactly 1000 stays in meters as "1000.0 m".
			distanceStr = (float) (Math.round(distanceInMeters / 1000 * 100)
					/ 100.0) + " km";
		} else {
			distanceStr = (float) (Math.round(distanceInMeters * 100) / 100.0)
					+ " m";
		}
		return distanceStr;
	}

}
