package com.qualarel.didi.business.common.cityselection;

import android.view.View;

/**
 * Runnable that restores visibility of city list after close animation.
 */
class HideListRunnable implements Runnable {
    final ListHideClickListener listener;

    HideListRunnable(ListHideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Restores the three views hidden when a row's district list was opened.
        this.listener.activity.cityListLayout.setVisibility(View.VISIBLE);
        this.listener.activity.cityListContainer.setVisibility(View.VISIBLE);
        this.listener.activity.dividerView.setVisibility(View.VISIBLE);
    }
}
