/*
 * Touch listener that blocks all touches on its view while PwdLogin's static pwdLoginEnabled flag
 * is off.
 */
package com.qualarel.didi.business.login;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用于滚屏锁的触摸监听
 */

class ScrollLockTouchListener implements View.OnTouchListener {

    final PwdLogin owner;

    ScrollLockTouchListener(PwdLogin owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event, which stops scrolling when the flag is off.
        return !PwdLogin.pwdLoginEnabled;
    }

}
