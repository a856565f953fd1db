package com.mellalix.xmpp.core.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class XmppTimeHelper {

	/**
	 * A message time ("yyyy-MM-dd HH:mm:ss") in ms since the epoch; 0 when missing or unreadable.
	 */
	public static long getStringtoLong(String time) {
		if (time == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
