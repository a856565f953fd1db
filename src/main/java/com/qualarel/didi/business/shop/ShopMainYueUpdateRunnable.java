package com.qualarel.didi.business.shop;

import android.content.Intent;

class ShopMainYueUpdateRunnable implements Runnable {
    final ShopMainActivity activity;
    private final Intent intent;

    ShopMainYueUpdateRunnable(ShopMainActivity activity2, Intent intent2) {
        this.activity = activity2;
        this.intent = intent2;
    }

    @Override
    public void run() {
        // If the "yue" extra is missing, the text reads "￥null".
        this.activity.balanceText.setText("￥" + this.intent.getStringExtra("yue"));
    }
}
