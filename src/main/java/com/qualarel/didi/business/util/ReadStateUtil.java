package com.qualarel.didi.business.util;

import android.content.Context;

/**
 * Read-out flags of voice messages and demand notices, kept in the "read_state" preferences.
 */
public class ReadStateUtil {

	public static void setReadState(Context context, boolean readState) {
		context.getSharedPreferences("read_state", Context.MODE_PRIVATE).edit()
				.putBoolean("read_state", readState).commit();
	}

	public static void setReading(Context context, boolean reading) {
		context.getSharedPreferences("read_state", Context.MODE_PRIVATE).edit()
				.putBoolean("reading", reading).commit();
	}
}
