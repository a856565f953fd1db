/*
 * Runnable that stops the loading animation on the owner's activity and hides its parent view;
 * since it touches views, it must run on the UI thread.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final LoadingHost owner;

    HideLoadingRunnable(LoadingHost loadingHost) {
        this.owner = loadingHost;
    }

    @Override
    public void run() {
        owner.activity.loadingView.stopLoading();
        owner.activity.loadingParent.setVisibility(View.GONE);
    }
}
