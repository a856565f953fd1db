/*
 * Adds the index-bar overlays to the screen as separate application windows. autoSelectView is
 * added through activity.windowManager, but only when that manager exists. overlayView is always
 * added through overlayWindowManager, at a spot taken from the last touch on the index bar. Both
 * windows are translucent and can take neither focus nor touches, so touches keep reaching the bar
 * underneath.
 */
package com.qualarel.didi.business.shop;

import android.graphics.PixelFormat;
import android.view.WindowManager;

class PopupWindowShowRunnable implements Runnable {
    final ShopCarObjectSelectType activity;

    PopupWindowShowRunnable(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams autoselectParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
        if (activity.windowManager != null) {
            activity.windowManager.addView(activity.autoSelectView, autoselectParams);

        }

        // The params are kept on the activity and not held in a local variable.
        activity. overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // Multiplication runs before division. For example, lastTouchX 1000 and overlayWidth 120
        // give 500 - 240 / 3 = 500 - 80 = 420.
        activity.overlayParams.x = activity.lastTouchX / 2 - activity.overlayWidth * 2 / 3;

        // For example, lastTouchY 300, screenHeight 1600 and scrollOffset 40 give 300 - 800 + 60 =
        // -440.
        activity.overlayParams.y = activity.lastTouchY - activity.screenHeight / 2 + activity. scrollOffset * 3 / 2;
        activity.overlayWindowManager.addView(activity.overlayView, activity.overlayParams);

    }
}
