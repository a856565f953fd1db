package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks scroll position so movement after the finger lifts can be polled.
 */
class ShopMainTouchListener implements View.OnTouchListener {
    final ShopMainActivity activity;
    Handler handler;
    int scrollMessageWhat;
    int scrollY;

    ShopMainTouchListener(ShopMainActivity activity2) {
        this.activity = activity2;
        this.scrollMessageWhat = -9983761;
        this.handler = new ShopMainScrollHandler(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The mask keeps the action bits: 1 is UP, 2 is MOVE, 3 is CANCEL.
        switch (event.getAction() & 255) {
            case 1:
            case 3:
                // The first check runs 5 ms after release.
                this.handler.sendMessageDelayed(this.handler.obtainMessage(this.scrollMessageWhat, v), 5);
                break;
            case 2:
                this.scrollY = v.getScrollY();
                break;
            default:
                break;
        }
        // Returns false so the view still handles the touch itself.
        return false;
    }
}
