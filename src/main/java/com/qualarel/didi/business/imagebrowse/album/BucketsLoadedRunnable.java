/*
 * Runs on the main looper after folder loading finishes. It stops the spinner animation, hides the
 * loading layout and binds the folder adapter.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.view.View;

class BucketsLoadedRunnable implements Runnable {
    final LoadBucketsTask task;
    
    BucketsLoadedRunnable(LoadBucketsTask task) {
        this.task = task;
    };
    
    @Override
    public void run() {
    	task.activity.loadingImage.clearAnimation();
    	task.activity.loadingLayout.setVisibility(View.GONE);
        task.activity.bindBuckets();
    };
}
