/*
 * Shows the finish button of ShopAddServerItemTag; TagResponseListener posts it to the UI thread
 * after each parsed response.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShowContentRunnable implements Runnable {
    final TagResponseListener outer;
    ShowContentRunnable(TagResponseListener listener) {
        super();
        this.outer = listener;
    }

    @Override
    public void run() {
        outer.activity.finishButton.setVisibility(View.VISIBLE);
    }
}
