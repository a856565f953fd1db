package com.qualarel.didi.business.common.cityselection;

/**
 * Runnable that restores visibility of city list after close animation.
 */
class HideListRunnable implements Runnable {
    final ListHideClickListener listener;

    HideListRunnable(ListHideClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE. Restores the three views hidden when a row's district list was
        // opened.
        this.listener.activity.cityListLayout.setVisibility(0);
        this.listener.activity.cityListContainer.setVisibility(0);
        this.listener.activity.dividerView.setVisibility(0);
    }
}
