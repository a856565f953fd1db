package com.qualarel.didi.business.util;

/**
 * TimeUtil's formatting, plus a time stamp for file names.
 */
public class DateUtil extends TimeUtil {

	/** The current time as "yyyyMMddHHmmss". */
	public static String getTimeStamp() {
		return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
	}
}
