/*
 * Wraps a full downward scroll of the main activity's scroll view in a Runnable, so callers can
 * post it rather than scroll at once.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopMainScrollDownRunnable implements Runnable {
    final ShopMainActivity activity;

    ShopMainScrollDownRunnable(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This scrolls to the bottom.
        this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
