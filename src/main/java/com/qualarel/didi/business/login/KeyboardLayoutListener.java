/*
 * Layout listener for PwdLogin that detects the soft keyboard by comparing the scroll view's
 * current height with the height PwdLayoutRunnable stored in flagCounter. When the view has
 * shrunk, it scrolls the form up. While the static pwdLoginEnabled flag is off, it only turns off
 * the scroll bar.
 */
package com.qualarel.didi.business.login;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.qualarel.didi.business.debug.Logger;

/**
 * 监听键盘弹出监听器
 */

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PwdLogin owner;

    KeyboardLayoutListener(PwdLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (PwdLogin.pwdLoginEnabled) {
            // A current height below the stored baseline means the window was resized, which is
            // taken as the keyboard showing.
            if (owner.flagCounter > owner.scrollView.getHeight()) {
                Logger.debug("PwdLogin", "键盘显示");
                DisplayMetrics metrics = new DisplayMetrics();
                owner.getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(metrics);
                // The scroll target is a fifth of the screen height, for example 1920 / 5 = 384
                // pixels.
                owner.scrollView.smoothScrollTo(
                        0,
                        metrics.heightPixels / 5
                );
            } else {
                Logger.debug("PwdLogin", "键盘隐藏");
            }
        } else {
            owner.scrollView.setVerticalScrollBarEnabled(false);

        }
    }

}
