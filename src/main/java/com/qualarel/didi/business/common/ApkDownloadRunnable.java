/*
 * Starts the download for an UpdateActivity by building an ApkDownloadTask from the activity's
 * url, a fixed hengtu/downApk/ folder under the SD card path, the activity itself and a progress
 * listener, then executing it.
 */
package com.qualarel.didi.business.common;

import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.qualarel.didi.business.util.ApkDownloadTask;

import java.io.File;

/**
 * 下载任务
 *
 */
class ApkDownloadRunnable implements Runnable {
    final UpdateActivity activity;

    ApkDownloadRunnable(UpdateActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        new ApkDownloadTask(
                activity.url,
                XmppFileHelper.getSDCardPath() + File.separator + "hengtu/"
                        + "downApk/",
                activity,
                new ApkDownloadProgressListener(this))
                .execute();
    }
}
