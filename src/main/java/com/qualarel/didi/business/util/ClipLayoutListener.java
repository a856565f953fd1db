/*
 * Waits for the first layout of the image view, so that its top edge is known, and then builds the
 * clip overlay at that offset.
 */
package com.qualarel.didi.business.util;

import android.view.ViewTreeObserver;

class ClipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** ******************** 常量 ********************* **/

    private final PreclipActivity activity;

    /** ******************** 初始化 ********************* **/

    ClipLayoutListener(PreclipActivity activity) {
        this.activity = activity;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onGlobalLayout() {
        // The listener is removed before setup so that later layouts, including the one caused by
        // adding the overlay, do not add a second clip view.
        activity.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.setupClipView(activity.imageView.getTop());
    }
}
