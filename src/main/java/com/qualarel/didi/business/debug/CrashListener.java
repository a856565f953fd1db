/*
 * Callback run by CrashHandler before it collects and saves a crash report.
 */
package com.qualarel.didi.business.debug;

public interface CrashListener {

    public void onCrash();
}
