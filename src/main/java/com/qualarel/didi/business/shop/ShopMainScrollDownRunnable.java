package com.qualarel.didi.business.shop;

class ShopMainScrollDownRunnable implements Runnable {
    final ShopMainActivity activity;

    ShopMainScrollDownRunnable(ShopMainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
        this.activity.scrollView.fullScroll(130);
    }
}
