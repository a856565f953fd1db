/*
 * Watches touches on a scrolling view: each move records its scrollY. On release or cancel, a
 * message tagged with scrollMessageWhat and carrying the view goes to ShopMainScrollHandler after
 * 5 ms, and the handler keeps rechecking until scrollY stops changing.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ShopMainTouchListener implements View.OnTouchListener {
    final ShopMainActivity activity;
    Handler handler;
    int scrollMessageWhat;
    int scrollY;

    ShopMainTouchListener(ShopMainActivity activity) {
        this.activity = activity;
        this.scrollMessageWhat = -9983761;
        this.handler = new ShopMainScrollHandler(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The mask keeps the action bits.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.handler.sendMessageDelayed(this.handler.obtainMessage(this.scrollMessageWhat, v), 5);
                break;
            case MotionEvent.ACTION_MOVE:
                this.scrollY = v.getScrollY();
                break;
            default:
                break;
        }
        // Returning false leaves the event to the view, so normal scrolling still happens.
        return false;
    }
}
