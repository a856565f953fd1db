/*
 * On the first pre-draw after visibleFlag is set, records overlayView's measured width in
 * overlayWidth for the overlay x position and clears the flag; returning true lets every draw
 * proceed.
 */
package com.qualarel.didi.business.shop;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ShopCarObjectSelectType activity;

    PreDrawListener(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (activity.visibleFlag) {
            activity.overlayWidth = activity.overlayView.getMeasuredWidth();
            activity.visibleFlag = false;
        }
        return true;
    }
}
