/*
 * Receives download progress strings from ApkDownloadTask, logs each one, and posts a
 * ProgressTextUpdater to the owning UpdateActivity so the progress text changes on the UI thread.
 */
package com.qualarel.didi.business.common;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.ApkDownloadTask;

class ApkDownloadProgressListener implements ApkDownloadTask.DownloadListener {
    final ApkDownloadRunnable runnable;

    ApkDownloadProgressListener(ApkDownloadRunnable a) {
        this.runnable = a;
    }
    @Override
    public void onProgress(String percent) {
        Logger.debug("UpdateActivity",percent);
        // The view belongs to the activity, so the update is posted through runOnUiThread rather
        // than set from the listener directly.
        runnable.activity.runOnUiThread(new ProgressTextUpdater(this, percent));
    }
}
