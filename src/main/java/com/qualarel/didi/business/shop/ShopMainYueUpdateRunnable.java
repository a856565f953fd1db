/*
 * Sets the main activity's balance text to the ￥ sign followed by the intent's "yue" string extra;
 * if that extra is absent, the text reads "￥null".
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;

class ShopMainYueUpdateRunnable implements Runnable {
    final ShopMainActivity activity;
    private final Intent intent;

    ShopMainYueUpdateRunnable(ShopMainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.activity.balanceText.setText("￥" + this.intent.getStringExtra("yue"));
    }
}
