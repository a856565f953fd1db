/*
 * Static logging gate: every public method passes a level letter to log, which does nothing unless
 * enabled is true and otherwise forwards to the matching android.util.Log call.
 */
package com.qualarel.didi.business.debug;

import android.util.Log;

/**
 * log util
 */
public class Logger
{
    private static int logCount = 0;

    /**
     * Off by default, so nothing is logged until code sets it to true.
     */
    public static boolean enabled = false;

    public static void debugObject(String tag, Object object)
    {
        // Calls toString on the object, so it must not be null.
        log(tag, object.toString(), 'd');
    }

    public static void error(String tag, String msg)
    {
        log(tag, msg, 'e');
    }

    public static void debug(String tag, String msg)
    {
        log(tag, msg, 'd');
    }

    public static void info(String tag, String msg)
    {
        log(tag, msg, 'i');
    }

    private static void log(String tag, String msg, char flag)
    {
        if (!enabled)
            return;

        // Maps e, w, d and i to their Log levels; any other letter logs at verbose.
        if ('e' == flag)
            Log.e(tag, msg);
        else if ('w' == flag)
            Log.w(tag, msg);
        else if ('d' == flag)
            Log.d(tag, msg);
        else if ('i' == flag)
            Log.i(tag, msg);
        else
            Log.v(tag, msg);
    }

}
