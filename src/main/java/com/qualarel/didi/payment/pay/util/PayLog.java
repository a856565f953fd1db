/*
 * Thin wrappers over android.util.Log that write only while PayConfig.printLog is true; the flag
 * starts true and setBasicInfo resets it from the isPrintLog key. logWithCaller tags a debug
 * message with a class, method and line read from the current thread's stack trace.
 */
package com.qualarel.didi.payment.pay.util;

import android.util.Log;

public class PayLog {
    public static void info(String tag, String msg) {
        if (PayConfig.printLog) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (PayConfig.printLog) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (PayConfig.printLog) {
            Log.e(tag, msg);
        }
    }

    public static void logWithCaller(String msg) {
        PayLog.debug(PayLog.callerTag(), msg);
    }

    private static String callerTag() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 3) {
            return "Logger";
        }

        // Stack element 4 is taken as the caller, and the tag is built from its simple class name,
        // method name and line, in the form "PayConfig.checkBasicInfo():N".
        String name = stackTrace[4].getClassName();
        name = name.substring(name.lastIndexOf(".") + 1);
        String methodName = stackTrace[4].getMethodName();
        int line = stackTrace[4].getLineNumber();
        return name + "." + methodName + "():" + line;
    }
}
