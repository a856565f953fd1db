/*
 * Touch listener that hides PersonalChat's keyboard on every touch and returns false, so the
 * touched view still handles the event normally.
 */
package com.qualarel.didi.business.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final PersonalChat chat;

    ChatTouchListener(PersonalChat chat) {
      this.chat = chat;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.chat.hideKeyboard();
        return false;
    }
}
