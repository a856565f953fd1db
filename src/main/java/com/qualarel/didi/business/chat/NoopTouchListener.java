/*
 * Returns false for every touch, so the view handles each event as if no listener were set.
 */
package com.qualarel.didi.business.chat;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {

    final PersonalChat chat;

    NoopTouchListener(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
