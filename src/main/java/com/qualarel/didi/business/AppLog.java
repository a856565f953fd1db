package com.qualarel.didi.business;

/**
 * The app's log, written through debug.Logger (debug, info, error), also reachable as
 * AppLog.Logger.
 */
public class AppLog extends com.qualarel.didi.business.debug.Logger {

	public static class Logger extends com.qualarel.didi.business.debug.Logger {
	}
}
