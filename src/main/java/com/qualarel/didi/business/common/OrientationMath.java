package com.qualarel.didi.business.common;

/**
 * How far the device is turned from upright portrait, worked out from the orientation sensor's
 * pitch and roll in degrees. DEGREE_ERROR when it lies about flat.
 */
enum OrientationMath {
	DEGREE_0, DEGREE_90, DEGREE_180, DEGREE_270, DEGREE_ERROR;

	/**
	 * Upright portrait has pitch near -90 and roll near 0; upside down pitch near 90; lying on
	 * its right edge roll near -90 (turned 90 degrees clockwise), on its left edge roll near 90.
	 */
	static OrientationMath computeOrientation(float pitch, float roll) {
		if (roll < -45) {
			return DEGREE_90;
		}
		if (roll > 45) {
			return DEGREE_270;
		}
		if (pitch < -45 && pitch > -135) {
			return DEGREE_0;
		}
		if (pitch > 45 && pitch < 135) {
			return DEGREE_180;
		}
		return DEGREE_ERROR;
	}
}
