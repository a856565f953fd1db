/*
 * Measures the hengtu cache folder and posts the size text to the center screen's handler as a
 * message with what 0 and the size in obj.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.util.FileSizeUtil;

class CacheLoadRunnable implements Runnable {
    final PersonalSettingCenter activity;

    CacheLoadRunnable(PersonalSettingCenter activity) {
        this.activity = activity;
    }
    @Override
    public void run(){
        final String size = FileSizeUtil.getSizeOfPath("hengtu/");
        activity.handler.sendMessage(activity.handler.obtainMessage(0, size));
    }
}
