package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

// Keeps polling the view's scroll position until it stops changing
class ShopMainScrollHandler extends Handler {
    final ShopMainTouchListener owner;

    ShopMainScrollHandler(ShopMainTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scrollView = (View) msg.obj;
        // Polling stops once two reads in a row match, meaning the scroll has settled.
        if (msg.what == this.owner.scrollMessageWhat && this.owner.scrollY != scrollView.getScrollY()) {
            this.owner.scrollY = scrollView.getScrollY();
            Log.d("tag", new StringBuilder(String.valueOf(this.owner.scrollY)).append(" ***").toString());
            // Checks again 20 ms later, after the next 60 Hz frame, while the position keeps changing.
            this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(this.owner.scrollMessageWhat, scrollView), 20);
        }
    }
}
