/*
 * Handler that sets the activity's scrolling flag to true for every message, whatever its what
 * value.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ReadyFlagHandler extends Handler {
    final ShopCarObjectSelectType activity;

    ReadyFlagHandler(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.scrolling = true;
    }
}
