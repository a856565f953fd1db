package com.qualarel.didi.business.login;

import android.view.KeyEvent;
import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final Login owner;

    TitleBackClickListener(Login owner) {
        this.owner = owner;
    }

    /**
     * The title's back button steps back as the back key does.
     */
    @Override
    public void onClick(View view) {
        owner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
