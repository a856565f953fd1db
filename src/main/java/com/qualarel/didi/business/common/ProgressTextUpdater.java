/*
 * Posted to the UI thread to show a download progress string with a percent sign added, so 42 is
 * shown as 42%.
 */
package com.qualarel.didi.business.common;

class ProgressTextUpdater implements Runnable {
    private final String progressText;
    final ApkDownloadProgressListener listener;
    ProgressTextUpdater(ApkDownloadProgressListener a, String progress) {
        this.listener = a;
        this.progressText = progress;
    }
    @Override
    public void run() {
        listener.runnable.activity.progressView.setText(progressText + "%");
    }
}
